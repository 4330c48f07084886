/*
 * Builds a full-screen dialog for entering an amount, with a title bar, an input field, an error
 * line and label/content rows added at runtime. The confirm button hands the dialog and the inner
 * EditText to an InvestListener, which decides what happens next, including any dismissal. The
 * cancel button closes the dialog directly. The view fields carry @Res ids and are not assigned
 * anywhere in this class.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollalia.R;
import com.sollalia.common.viewholder.Res;
import com.sollalia.common.widget.BlurBgImageView;
import com.sollalia.common.widget.MyEditText;

public final class InvestDialog extends Dialog implements View.OnClickListener {

    /**
     * May be null; in that case the confirm button does nothing.
     */
    private InvestListener listener;
    @Res(R.id.btn_common_dialog_title_cancel) private View btnCancel;
    @Res(R.id.txt_common_dialog_title) private TextView txtTitle;
    @Res(R.id.dlg_invest_title_descriptionContent) private TextView txtDescriptionContent;
    @Res(R.id.dlg_invest_title_desLabel) private TextView txtDescriptionLabel;
    @Res(R.id.dlg_invest_blur_bgView) public BlurBgImageView imgBg;
    @Res(R.id.dlg_invest_content) public View inputLayout;
    @Res(R.id.dlg_invest_lbl_input) public TextView txtEditorLabel;
    @Res(R.id.dlg_invest_input) public MyEditText edtInvest;
    @Res(R.id.dlg_invest_unit) public TextView txtEditorUnit;
    @Res(R.id.dlg_invest_hint) public TextView txtError;
    @Res(R.id.dlg_invest_gridLayout) public LinearLayout textLayout;
    @Res(R.id.dlg_invest_btn_input_confirm) public Button btnInvest;


    public InvestDialog(Context context, InvestListener listener) {
        super(context, R.style.thmFullDialog);
        this.listener = listener;
        // setContentView must run first so that the layout's views exist. The @Res fields are
        // dereferenced just below, so they must already be bound by then.
        setContentView(R.layout.dialog_invest);
        AppUtils.setupTitleBar(this, findViewById(R.id.dlg_invest_title_bar));
        btnInvest.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Stretches the window to fill the screen in both directions once the content is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void setTitle(final int id) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(id);
    }

    @Override
    public final void setTitle(final CharSequence title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }

    public final EditText getEditText() {
        return edtInvest.editText;
    }

    /**
     * Each call appends one more row and makes the row container visible; nothing checks for a
     * repeated label. The row is inflated without a parent, so its XML root layout params are
     * dropped and addView's defaults apply. The content TextView is returned so the caller can
     * update it later.
     */
    public final TextView addDescriptionItem(final String label, final String content) {
        textLayout.setVisibility(View.VISIBLE);
        final View rowView = getLayoutInflater().inflate(R.layout.layout_invest_description_item, null);
        final TextView txtStatus1 = findView(rowView, R.id.status1), txtStatus2 = findView(rowView, R.id.status2);
        txtStatus1.setText(label);
        txtStatus2.setText(content);
        textLayout.addView(rowView);
        return txtStatus2;
    }

    /**
     * The cast is unchecked: if the view with this id is not a V, a ClassCastException appears at
     * the caller's assignment. A missing id yields null.
     */
    public static <V extends View> V findView(final View view, final int id) {
        return (V) view.findViewById(id);
    }

    @Override
    public final void onClick(final View view) {
        // A confirm click is ignored while no listener is set. The dialog stays open either way,
        // because dismissing is left to the listener.
        if (view == btnInvest && listener != null) {
            listener.onInvestClick(this, edtInvest.editText);
        } else if (view == btnCancel) {
            dismiss();
        }
    }
}
