package com.talrivel.shenzhouedu.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talrivel.shenzhouedu.R;
import com.talrivel.shenzhouedu.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

/**
 * 举报弹窗: the user picks a reason and may add a text; "submit" hands both to the listener, which
 * sends the report and dismisses the pop; "cancel" only closes it.
 */
public class ReportPop extends BasePopupWindow implements View.OnClickListener {

    private final RadioGroup typeGroup;
    private final EditText contentEdit;
    private OnReportClickListener onReportClickListener;

    public ReportPop(Activity context) {
        super(context);
        typeGroup = (RadioGroup) findViewById(R.id.f_report_type_group);
        contentEdit = (EditText) findViewById(R.id.f_report_content);
        findViewById(R.id.f_report_submit).setOnClickListener(this);
        findViewById(R.id.f_report_cancel).setOnClickListener(this);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.f_pop_report);
    }

    public void setOnReportClickListener(OnReportClickListener listener) {
        this.onReportClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.f_report_submit) {
            int checkedId = typeGroup.getCheckedRadioButtonId();
            if (checkedId == -1) {
                ToastUtil.showShort("请选择举报类型");
                return;
            }
            String type = ((RadioButton) findViewById(checkedId)).getText().toString();
            String content = contentEdit.getText().toString().trim();
            if (onReportClickListener != null) {
                onReportClickListener.onReportClick(TextUtils.isEmpty(content) ? type : content, type);
            }
        } else {
            dismiss();
        }
    }

    public interface OnReportClickListener {
        /**
         * @param content the text the user wrote (the reason itself when none)
         * @param type    the reason picked
         */
        void onReportClick(String content, String type);
    }
}
