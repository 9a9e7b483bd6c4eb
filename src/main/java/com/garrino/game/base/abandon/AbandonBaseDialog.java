/*
 * Shows a two-button notice dialog whose text is chosen by an integer type given to the
 * constructor. onCreate inflates the layout and fills the text from getContent. It wires both
 * buttons to dismiss the dialog and then report the type to the listener set through
 * setOnClickListener. onContentChanged sets the window width from the screen width and
 * orientation. A separate ICloseDlgListener is told only when cancel() runs.
 */
package com.garrino.game.base.abandon;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.game.base.R;
import com.garrino.game.base.util.Debug;
import com.garrino.game.base.util.TimeUtil;

public class AbandonBaseDialog extends Dialog {
    private static final String TAG = "ProtocolBaseDialog";
    private static final int centerLayoutLeftMargin = 20;
    private static final int centerLayoutRightMargin = 20;
    private static final int centerLayoutTopMargin = 2;
    private static final int centerLayoutBottomMargin = 4;

    protected Button confirmButton, cancelButton;

    protected LinearLayout contentLayout;
    private TextView titleTv;
    private TextView contentTv;
    public enum ButtonType {
        CONFIRM,  CANCEL
    }
    protected Context mContext;
    private ICloseDlgListener iCloseDlgListener = null;

    protected String content;
    /**
     * type selects the message in getContent and is passed back unchanged to performConfirm and
     * performCancel.
     */
    protected int type;
    private float contentAlpha = -1;
    private String titleContent;


    public AbandonBaseDialog(Context context, int type) {
        super(context, R.style.abandon_dialog);
        Debug.print("59 调用构造函数AbandonBaseDialog");
        mContext = context;
        this.type = type;
    }

    /**
     * Only this path notifies iCloseDlgListener. The button handlers call dismiss(), which closes
     * the dialog without going through cancel(), so a button click does not fire onCloseDlg.
     */
    @Override
    public void cancel() {
        super.cancel();
        if (iCloseDlgListener != null) {
            iCloseDlgListener.onCloseDlg();
        }
    }

    private LayoutInflater inflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Debug.print("81 调用数onCreate");
        // The inflater is created here, so addContentView depends on onCreate having run first.
        inflater = LayoutInflater.from(mContext);
        // 布局
        // Must come after requestWindowFeature: requesting a window feature once content is set
        // throws AndroidRuntimeException.
        setContentView(inflater.inflate(R.layout.abandon_new_dialog, null));
        contentTv =  findViewById(R.id.tip_content);
        contentTv.setText(getContent());

        TextView confirm_btn = findViewById(R.id.btn_confirm);
        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss comes before the callback; with no listener set, the click only closes
                // the dialog.
                dismiss();
                if (onclickListener != null) {
                    onclickListener.performConfirm(type);
                }
            }
        });

        TextView cancel_btn = findViewById(R.id.btn_cancel);
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (onclickListener != null) {
                    onclickListener.performCancel(type);
                }
            }
        });

    }

    /**
     * 设置确定和取消按钮的点击回调
     * @param listener BaseDialogClickListener
     */
    public void setOnClickListener(BaseDialogClickListener listener) {
        onclickListener = listener;
    }

    /**添加主体内容布局 (alpha 值小于0 时不设置透明度)*/
    protected void addContentView () {
        View centerView = inflater.inflate(R.layout.abandon_protocol_dialog_content, null);
        TextView contentView = centerView.findViewById(R.id.center_content);
        contentView.setText(content);
        // Adds 12 dp of bottom padding, converted by AbandonUiHelper.dp2px and truncated to int.
        contentView.setPadding(0, 0, 0, (int) AbandonUiHelper.dp2px(mContext, 12));
        if (contentAlpha >= 0) {
            contentView.setAlpha(contentAlpha);
        }
        contentLayout.addView(centerView);
    }


    protected void addCenterView(View centerView) {
        // The null checks let callers pass a view before contentLayout exists; in that case the
        // view is silently dropped.
        if (contentLayout != null && centerView != null) {
            contentLayout.addView(centerView);
        }
    }


    @Override
    public void onContentChanged() {
        super.onContentChanged();
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 控制dialog宽度
            double widthRatio = AbandonUiHelper.isLandscape(mContext) ? 0.6 : 0.9;
            // Width is a share of the screen: a 1080 px portrait screen gives (int)(1080 * 0.9) =
            // 972 px, and a 2400 px landscape one gives 1440 px. The height is left as the window
            // already has it.
            layoutParams.width = (int) (AbandonUiHelper.getScreenWidth(mContext) * widthRatio);
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Writes only when titleTv is set; otherwise the title is dropped and a debug line is logged
     * under TAG.
     */
    public void setTitle(String title) {
        if(titleTv!=null){
            titleTv.setText(title);
        }else{
            Log.d(TAG, "titleTv ==null");
        }
    }

    @Override
    public void setTitle(int resId) {
        if(titleTv!=null){
            titleTv.setText(resId);
        }else{
            Log.d(TAG, "titleTv ==null");
        }

    }

    public interface BaseDialogClickListener {
        //取消实现
        void performCancel(int kind);

        //确定实现
        void performConfirm(int kind);
    }

    protected BaseDialogClickListener onclickListener;

    public void setICloseDlgListener(ICloseDlgListener iCloseDlgListener) {
        this.iCloseDlgListener = iCloseDlgListener;
    }


    /**
     * Types 0 to 8 map to fixed messages. Type 7, and any other value such as 9 or -1, use
     * hard-coded text instead of a string resource. Type 1 adds the current time and weekday from
     * TimeUtil, built as txt_child_time + time + " , " + week.
     */
    private String getContent() {
        String content;
        switch (type) {
            case 2:
                content =mContext.getString(R.string.txt_nopay_for_age8);
                break;
            case 3:
                content =mContext.getString(R.string.txt_nopay_for_50);
                break;
            case 0:
                content =mContext.getString(R.string.txt_time_out);
                break;
            case 1:
                String time = TimeUtil.getNow();
                String week = TimeUtil.getWeek();
                content =mContext.getString(R.string.txt_child_time) +time+" , "+week;
                break;
            case 4:
                content =mContext.getString(R.string.txt_nopay_for_200);
                break;
            case 5:
                content =mContext.getString(R.string.txt_nologin);
                break;
            case 6:
                content =mContext.getString(R.string.txt_no_real_name);
                break;
            case 7:
                content ="即将退出游戏";
                break;
            case 8:
                content =mContext.getString(R.string.txt_is_doing_real_name);
                break;
            default:
                content ="游戏提示";
                break;
        }
        return content;
    }



}
