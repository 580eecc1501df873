/*
 * Runs a search screen for either courses or classes, chosen once from an intent extra, and keeps
 * a separate search history for each mode in preferences. initView picks the mode and loads the
 * stored history string. initData turns that string into tags and sets the matching list adapter.
 * The search key, the right-hand button or a history tag sends the query to SearchCoursePresenter,
 * whose callbacks fill the list or show a toast. The button's label is shared state: it reads 取消
 * (cancel) or 搜索 (search), and onViewClicked decides from that text whether to close the screen or
 * search.
 */
package com.talrivel.shenzhouedu.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.adapter.ClassAllListAdapter;
import com.talrivel.shenzhouedu.adapter.CourseListAdapter;
import com.talrivel.shenzhouedu.adapter.SearchCourseFlowLayoutAdapter;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.community.ClassDetailsActivity;
import com.talrivel.shenzhouedu.contract.CourseListContract;
import com.talrivel.shenzhouedu.entity.ClassAllEntity;
import com.talrivel.shenzhouedu.entity.CourseListEntity;
import com.talrivel.shenzhouedu.entity.TopicCommentEntity;
import com.talrivel.shenzhouedu.entity.VocationalEntity;
import com.talrivel.shenzhouedu.presenter.SearchCoursePresenter;
import com.talrivel.shenzhouedu.util.Constant;
import com.talrivel.shenzhouedu.util.PreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索课程Activity
 */

public class SearchCourseActivity extends BaseActivity<SearchCoursePresenter, CourseListEntity> implements CourseListContract.View, TextWatcher, TagFlowLayout.OnTagClickListener, BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.search_recyclerView)
    RecyclerView searchRecyclerView;
    @BindView(R.id.search_flowlayout)
    TagFlowLayout searchFlowlayout;
    @BindView(R.id.search_history_rl)
    RelativeLayout searchHistoryRl;
    @BindView(R.id.search_cancel)
    TextView searchCancel;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    private CourseListAdapter courseListAdapter;
    private SearchCourseFlowLayoutAdapter searchCourseFlowLayoutAdapter;
    /**
     * History terms shown as tags. The flow layout adapter wraps this list, so any change needs
     * notifyDataChanged.
     */
    private ArrayList<String> searchList;
    private SearchCoursePresenter searchCoursePresenter;
    private List<CourseListEntity.EntityBean> courseListDatas;
    /**
     * Holds the search history as one comma-joined string. A term is new unless it equals one of
     * its pieces, so with "java," stored, "jav" is still recorded.
     */
    private StringBuilder historyBuilder;
    /**
     * History strings read from preferences in initView, one per mode. Only the one for the active
     * mode is loaded.
     */
    private String searchCourseContent;
    private String searchClassContent;
    /**
     * Current text of the search box, refreshed on each edit in onTextChanged. searchClass and
     * searchCourse query with it.
     */
    private String input;
    /**
     * True when the intent asked for a class search. It fixes the adapter, the preference key and
     * the presenter call for the life of the screen.
     */
    private boolean isSearchClass;
    private ClassAllListAdapter classAdapter;
    private List<ClassAllEntity.EntityBean> classList;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.search_state_view);
    }

    @Override
    public SearchCoursePresenter getPresenter() {
        // Also keeps the presenter in a field. initView calls attachView on it, so this must have
        // run before initView.
        searchCoursePresenter = new SearchCoursePresenter(this);
        return searchCoursePresenter;
    }

    @Override
    public void showDataSuccess(CourseListEntity courseListEntity) {
        // Hides the history panel and shows the results. Resetting the label to 取消 makes the next
        // button tap close the screen rather than search again.
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        courseListAdapter.setNewData(courseListEntity.getEntity());
        searchCancel.setText("取消");
    }

    @Override
    public void applyResult() {
        searchCancel.setText("取消");
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public void setAdapter() {
        //      无任何操作！！！
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        // The mode and the history string are read here because initData depends on both.
        isSearchClass = getIntent().getBooleanExtra(Constant.IS_SERCH_CLASS, false);
        if (isSearchClass) {
            searchEdit.setHint("请输入你报名的课程名称快速查找班级");
            searchClassContent = PreferencesUtils.getString(SearchCourseActivity.this, Constant.SEARCH_CLASS_HISTORY_KEY, "");
        } else {
            searchEdit.setHint("请输入课程名字");
            searchCourseContent = PreferencesUtils.getString(SearchCourseActivity.this, Constant.SEARCH_HISTORY_KEY, "");
        }
        searchCoursePresenter.attachView(SearchCourseActivity.this, this);
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnEditorActionListener(this);
        // Users with the default id see no history panel. searchClass and searchCourse also skip
        // saving history for them.
        if (localUserId == Constant.USERDEFAULTID) {
            searchHistoryRl.setVisibility(View.GONE);
        }
        Log.i("zq", "搜索----" + searchCourseContent);
        searchRecyclerView.setHasFixedSize(true);
        //线性管理器
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(SearchCourseActivity.this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        searchList = new ArrayList<>();
        // Starts empty. makeSpData seeds it with the stored history, so later searches append to
        // the same string and the whole string is saved back.
        historyBuilder = new StringBuilder(new String());
        if (isSearchClass) {
            makeSpData(searchClassContent);
            // The list is created once and emptied before the adapter wraps it, so the adapter
            // starts with no rows.
            if (classList == null) {
                classList = new ArrayList<>();
            }
            if (classList.size() > 0) {
                classList.clear();
            }
            classAdapter = new ClassAllListAdapter(R.layout.item_class_all_list, classList);
            classAdapter.setOnItemClickListener(this);
            classAdapter.setOnItemChildClickListener(this);
            classAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            searchRecyclerView.setAdapter(classAdapter);
        } else {
            makeSpData(searchCourseContent);
            if (courseListDatas == null) {
                courseListDatas = new ArrayList<>();
            }
            if (courseListDatas.size() > 0) {
                courseListDatas.clear();
            }
            // The course adapter is created only in course mode, and the class adapter only in
            // class mode.
            courseListAdapter = new CourseListAdapter(R.layout.item_recommend_course, courseListDatas);
            courseListAdapter.setOnItemClickListener(this);
            courseListAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseListAdapter.isFirstOnly(false);
            searchRecyclerView.setAdapter(courseListAdapter);
        }
        // The tag adapter wraps searchList itself, which makeSpData has just filled.
        searchCourseFlowLayoutAdapter = new SearchCourseFlowLayoutAdapter(searchList, searchFlowlayout);
        searchFlowlayout.setAdapter(searchCourseFlowLayoutAdapter);
        searchFlowlayout.setOnTagClickListener(this);
    }

    /**
     * Splits a stored comma-joined history into tags. Terms at the end of the string come first in
     * searchList, and at most the last ten pieces are read. Example: sp "a,b,c," makes the builder
     * ",a,b,c,", and split gives ["", "a", "b", "c"] because String.split drops trailing empties.
     * The loop then adds c, b, a and skips the empty first piece. An empty or null sp leaves the
     * builder, the list and the panel untouched.
     */
    private void makeSpData(String sp) {
        if (!TextUtils.isEmpty(sp)) {
            searchHistoryRl.setVisibility(View.VISIBLE);
            // The leading comma separates sp from anything already in the builder. With an empty
            // builder it produces an empty first piece, which the loops skip.
            historyBuilder.append("," + sp);
            String[] split = historyBuilder.toString().split(",");
            if (split.length <= 10) {
                for (int i = split.length - 1; i >= 0; i--) {
                    Log.i("zq", "搜索----" + split[i]);
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            } else {
                // With more than ten pieces, only indexes length-1 down to length-10 are read. For
                // example, 12 pieces give indexes 11 down to 2.
                for (int i = split.length - 1; i >= split.length - 10; i--) {
                    if (!TextUtils.isEmpty(split[i])) {
                        searchList.add(split[i]);
                    }
                }
            }
        }
    }

    @OnClick({R.id.clear_search_history, R.id.search_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //清楚历史
            case R.id.clear_search_history:
                // Clears the tags and the stored string for the current mode only. The other
                // mode's history stays.
                searchList.clear();
                searchCourseFlowLayoutAdapter.notifyDataChanged();
                searchHistoryRl.setVisibility(View.GONE);
                if (isSearchClass) {
                    PreferencesUtils.putString(SearchCourseActivity.this, Constant.SEARCH_CLASS_HISTORY_KEY, "");
                } else {
                    PreferencesUtils.putString(SearchCourseActivity.this, Constant.SEARCH_HISTORY_KEY, "");
                }
                break;
            case R.id.search_cancel:
                // The label, not a flag, records whether there is text to search: onTextChanged
                // sets 搜索 only for non-empty text.
                if (searchCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    // The loading view shows until a presenter callback arrives. The history panel
                    // is shown while the query runs, and the success callbacks hide it again.
                    showLoadingView();
                    searchHistoryRl.setVisibility(View.VISIBLE);
                    if (isSearchClass) {
                        searchClass();
                    } else {
                        searchCourse();
                    }
                }
                break;
        }
    }

    /**
     * 搜索班级
     */
    private void searchClass() {
        // Records input only when it is not already a piece of the string. The appended trailing
        // comma keeps the string splittable by makeSpData on the next visit, and the tag list is
        // refreshed right away.
        if (!java.util.Arrays.asList(historyBuilder.toString().split(",")).contains(input)) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            // Only a non-default user's history is written to preferences. For others the new tag
            // lasts only for this screen.
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(SearchCourseActivity.this, Constant.SEARCH_CLASS_HISTORY_KEY, historyBuilder.toString());
            }
        }
        // Requests page 1 of the class list, and the results come back through showClassListData.
        searchCoursePresenter.getClassAllList(input,1);
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 搜索课程
     */
    private void searchCourse() {
        if (!java.util.Arrays.asList(historyBuilder.toString().split(",")).contains(input)) {
            historyBuilder.append(input + ",");
            searchList.add(input);
            searchCourseFlowLayoutAdapter.notifyDataChanged();
            if (localUserId != Constant.USERDEFAULTID) {
                PreferencesUtils.putString(SearchCourseActivity.this, Constant.SEARCH_HISTORY_KEY, historyBuilder.toString());
            }
        }
        // The query text goes in the fourth argument, and the results arrive in showDataSuccess.
        searchCoursePresenter.getCourseListData("1", null, null, input, "0", null, null);
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showVocationData(VocationalEntity homeEntity) {
        //      无任何操作！！！
    }

    @Override
    public void showClassListData(ClassAllEntity classAllEntity) {
        searchHistoryRl.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        classAdapter.setNewData(classAllEntity.getEntity());
        searchCancel.setText("取消");
    }

    @Override
    public void onAddClassSuccess(TopicCommentEntity entity) {
        showShortToast(entity.getMessage());
    }

    @Override
    protected void reloadActivity() {
        //      无任何操作！！！
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any edit first resets the label to 取消, and onTextChanged then sets the final label.
        searchCancel.setText("取消");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the whole box rather than the changed range, so input always equals the current
        // text. Empty text gives 取消, and "ab" gives 搜索.
        input = searchEdit.getText().toString();
        if (TextUtils.isEmpty(input)) {
            searchCancel.setText("取消");
        } else {
            searchCancel.setText("搜索");
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes searchList, which the tag adapter wraps.
        String tagName = searchList.get(position);
        Log.i("zq", "点击标签" + tagName);
        // Setting the text fires onTextChanged, which updates input and switches the label to 搜索
        // until results reset it. Searches started from a tag are not added to the history again.
        searchEdit.setText(tagName);
        if (isSearchClass) {
            searchCoursePresenter.getClassAllList(tagName,1);
        } else {
            searchCoursePresenter.getCourseListData("1", null, null, tagName, "0", null, null);
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        if (isSearchClass) {
            // The adapter holds class rows in class mode and course rows otherwise, matching the
            // branch. The bundle passes the row's id, name, joined flag and image URL to
            // ClassDetailsActivity.
            List<ClassAllEntity.EntityBean> data = adapter.getData();
            bundle.putString(Constant.CLASS_ID_KEY, String.valueOf(data.get(position).getId()));
            bundle.putString(Constant.CLASS_NAME, data.get(position).getClassName());
            bundle.putBoolean(Constant.IS_ADD_CLASS, data.get(position).isJoined());
            bundle.putString(Constant.USER_HEAD_URL, data.get(position).getImageMap().getMobileUrlMap().getLarge());
            startActivity(ClassDetailsActivity.class, bundle);
        } else {
            List<CourseListEntity.EntityBean> data = adapter.getData();
            int id = data.get(position).getId();
            String courseTypeKey = data.get(position).getCourseTypeKey();
            bundle.putInt(Constant.COURSEID, id);
            bundle.putString(Constant.COURSE_TYPE_KEY, courseTypeKey);
            bundle.putString(Constant.COURSE_IMG_KEY, data.get(position).getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME, data.get(position).getCourseName());
            startActivity(CourseDetailActivity.class, bundle);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action starts a search, and blank or whitespace-only text gets a
        // toast instead. Returning false leaves the event unconsumed, so the editor's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (isSearchClass) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入要查找的班级名字");
                } else {
                    searchClass();
                }
            } else {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    showShortToast("请输入课程名字");
                } else {
                    searchCourse();
                }
            }
        }
        return false;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the class adapter registers this listener, so casting the item to a class row
        // matches the data.
        ClassAllEntity.EntityBean entityBean = (ClassAllEntity.EntityBean) adapter.getItem(position);
        // A stored user id of -1 sends the user to log in. Otherwise the join request is sent, and
        // its reply is shown by onAddClassSuccess.
        int id = PreferencesUtils.getInt(SearchCourseActivity.this, Constant.USERIDKEY);
        if (id != -1) {
            searchCoursePresenter.addClass(String.valueOf(entityBean.getId()));
        } else {
            startActivity(LoginActivity.class, bundleHere);
        }
    }
}
