/*
 * Runs a daily check-in screen built on a month calendar. The presenter is created in
 * getPresenter, attached in initView and asked for data in initData. Its reply, showDataSuccess,
 * sets this month's count and one mark per sign date, rebuilds the calendar pager and adapter, and
 * sets the running total and the button label. A tap on that button calls the presenter's checkIn
 * only while the label is not the checked-in text. The signIn reply shows a toast and fetches
 * again, and swiping months updates the year-month header.
 */
package com.talrivel.shenzhouedu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.base.BaseActivity;
import com.talrivel.shenzhouedu.contract.DateCheckInActivityContract;
import com.talrivel.shenzhouedu.entity.CheckInEntity;
import com.talrivel.shenzhouedu.presenter.DateCheckInActivityPresenter;
import com.talrivel.shenzhouedu.util.TimeUtils;
import com.talrivel.shenzhouedu.widget.CheckInCustomDayView;

import java.util.ArrayList;
import java.util.HashMap;

public class DateCheckInActivity extends BaseActivity<DateCheckInActivityPresenter, CheckInEntity> implements DateCheckInActivityContract.View {
    @BindView(R.id.checkIn_days_title_back)
    ImageView checkInDaysTitleBack;
    @BindView(R.id.checkIn_days_counts)
    TextView checkInDaysCounts;
    @BindView(R.id.checkIn_days_all_record)
    TextView checkInDaysAllRecord;
    @BindView(R.id.checkIn_days_date)
    TextView checkInDaysDate;
    @BindView(R.id.checkIn_days_calendar_view)
    MonthPager checkInDaysCalendarView;
    @BindView(R.id.checkIn_days_checkIn)
    TextView checkInDaysCheckIn;
    @BindView(R.id.checkIn_days_no_scroll)
    TextView checkInDaysNoScroll;

    /**
     * Assigned only in getPresenter; initView, initData, signIn and the click handler all
     * dereference it.
     */
    private DateCheckInActivityPresenter dateCheckInActivityPresenter;
    /**
     * Keys are sign dates formatted by TimeUtils.getDataCheckInTime, each mapped to "0", and the
     * map is handed to the adapter to mark those days.
     */
    private HashMap<String, String> markData;

    private CalendarViewAdapter calendarAdapter;
    private OnSelectDateListener onSelectDateListener;
    /**
     * Starts at the pager's today index and follows the selected page in onPageSelected.
     */
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    /**
     * Holds today after initCurrentDate, then the tapped day (refreshClickDate) or the seed date
     * of the page just shown.
     */
    private CalendarDate currentDate;

    @Override
    protected View injectTarget() {
        // Returns the layout's state view container as the injection target.
        return findViewById(R.id.checkIn_days_stateView);
    }

    @Override
    protected void initView() {
        //状态栏颜色
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.col_b5b5b5));
        dateCheckInActivityPresenter.attachView(this,this);
        // Back stays disabled until the first reply: showDataSuccess or showDataError re-enables it.
        checkInDaysTitleBack.setEnabled(false);
    }

    @Override
    protected void initData() {
        dateCheckInActivityPresenter.getCheckInShowData();
        // Created on the first call and emptied on later ones, so marks from an earlier load do
        // not carry over.
        if (markData == null) {
            markData = new HashMap<>();
        } else {
            markData.clear();
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public DateCheckInActivityPresenter getPresenter() {
        // Builds a new presenter on each call and keeps it in the field used elsewhere in the
        // class.
        dateCheckInActivityPresenter = new DateCheckInActivityPresenter(this);
        return dateCheckInActivityPresenter;
    }

    @Override
    public void showDataSuccess(CheckInEntity checkInEntity) {
        checkInDaysTitleBack.setEnabled(true);
        // With a null sign list the month count and marks stay untouched, but the calendar is
        // still built below.
        if(checkInEntity.getCheckInRecordEntity().getEntity().getUserSignInMapList()!=null){
            checkInDaysCounts.setText(String.valueOf(checkInEntity.getCheckInRecordEntity().getEntity().getMothNum()));
            for (int i=0;i< checkInEntity.getCheckInRecordEntity().getEntity().getUserSignInMapList().size();i++){
                String dataCheckInTime = TimeUtils.getDataCheckInTime(checkInEntity.getCheckInRecordEntity().getEntity().getUserSignInMapList().get(i).getSignDate());
                markData.put(dataCheckInTime,"0");
            }
        }
        // Runs on every successful reply, so each refetch after signIn replaces the adapter and
        // re-registers a page listener.
        initCanlendar();
        calendarAdapter.setMarkData(markData);
        calendarAdapter.notifyDataSetChanged();
        checkInDaysAllRecord.setText("累计签到"+checkInEntity.getCheckTotalEntity().getEntity().getSignNum()+"天");
        // A positive totalNum selects the checked-in label, which onViewClicked later reads to
        // block a second check-in.
        if(checkInEntity.getIsCheckInEntity().getEntity().getTotalNum()>0){
            checkInDaysCheckIn.setText("已签到");
        }else {
            checkInDaysCheckIn.setText("签到");
        }

    }

    private void initCanlendar() {
        checkInDaysCalendarView.setViewheight(370);
        initCurrentDate();
        initCalendarView();
    }

    private void initCalendarView() {
        initCanlendarListener();
        // Draws each day cell from the custom_day_check_in layout.
        CheckInCustomDayView customDayView = new CheckInCustomDayView(this, R.layout.custom_day_check_in);
        calendarAdapter = new CalendarViewAdapter(
                this,
                onSelectDateListener,
                CalendarAttr.CalendayType.MONTH,
                customDayView);
        initMonthPager();
    }

    private void initCanlendarListener() {
        // A tapped day is only stored; a tap on a day from a neighbouring month moves the pager by
        // the given offset.
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                checkInDaysCalendarView.selectOtherMonth(offset);
            }
        };
    }

    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
    }

    private void initCurrentDate() {
        currentDate = new CalendarDate();
        // The header is set here and again in onPageSelected when another month is shown.
        checkInDaysDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }

    private void initMonthPager() {
        checkInDaysCalendarView.setAdapter(calendarAdapter);
        checkInDaysCalendarView.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Fades pages with alpha sqrt(1 - |position|): 1 at centre, about 0.71 at half a page off,
        // 0 fully off-screen.
        checkInDaysCalendarView.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1.0F - Math.abs(position))));

        checkInDaysCalendarView.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The page index is mapped onto the adapter's reused pagers by modulo; with 3
                // pagers, position 1000 uses pager 1000 % 3 = 1.
                if (currentCalendars.get(position % currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(
                            position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    checkInDaysDate.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_date_check_in;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataError(String errorMsg) {
        // The back button is enabled again here too, so a failed load still lets the user leave.
        checkInDaysTitleBack.setEnabled(true);
        showShortToast(errorMsg);
    }

    @Override
    public void signIn(CheckInEntity.SaveCheckInEntity saveCheckInEntity) {
        showShortToast(saveCheckInEntity.getMessage());
        // Refetches so the label, counts and marks show the new sign-in.
        dateCheckInActivityPresenter.getCheckInShowData();
    }

    @OnClick({R.id.checkIn_days_title_back, R.id.checkIn_days_checkIn, R.id.checkIn_days_no_scroll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkIn_days_title_back:
                finish();
                break;
            case R.id.checkIn_days_checkIn:
                // The label text doubles as state: only a trimmed label other than the checked-in
                // text sends a check-in request.
                if(!checkInDaysCheckIn.getText().toString().trim().equals("已签到")){
                    dateCheckInActivityPresenter.checkIn();
                }
                break;
            // Bound for clicks but deliberately does nothing.
            case R.id.checkIn_days_no_scroll:
                break;
        }
    }
}
