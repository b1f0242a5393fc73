package com.garvavo.kievanrusageofcolonization.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavo.kievanrusageofcolonization.R;
import com.garvavo.kievanrusageofcolonization.enums.DialogImageType;
import com.garvavo.kievanrusageofcolonization.widgets.OpenSansButton;

/**
 * A dialog with a close button, an optional picture on top, the subclass's own content and an
 * optional row of a no and a yes button. The no button and the close button dismiss the dialog;
 * the subclass sets what yes does.
 */
public class BaseCloseableDialog extends BaseDialog {

    protected View closeDialog;
    protected OpenSansButton yesButton;
    protected OpenSansButton noButton;
    private View buttons;

    public View onCreateView(LayoutInflater inflater, DialogImageType imageType, int layoutId, boolean cancelable) {
        return onCreateView(inflater, imageType, 0, layoutId, cancelable);
    }

    /**
     * Builds the frame around the content layout. The picture, when imageId is not 0, is as tall
     * as the number in the image type's name in percent of the screen height (LARGE_40: 40%).
     * A dialog that is not cancelable starts without its close button.
     */
    public View onCreateView(LayoutInflater inflater, DialogImageType imageType, int imageId, int layoutId, boolean cancelable) {
        View view = inflater.inflate(R.layout.dialog_base, null, false);
        inflater.inflate(layoutId, (ViewGroup) view.findViewById(R.id.dialogContent), true);

        if (imageId != 0) {
            ImageView image = view.findViewById(R.id.dialogImage);
            image.setImageResource(imageId);
            int percent = Integer.parseInt(imageType.name().substring(imageType.name().indexOf('_') + 1));
            image.getLayoutParams().height = getResources().getDisplayMetrics().heightPixels * percent / 100;
            image.setVisibility(View.VISIBLE);
        }

        closeDialog = view.findViewById(R.id.closeDialog);
        closeDialog.setOnClickListener(v -> dismiss());
        closeDialog.setVisibility(cancelable ? View.VISIBLE : View.GONE);

        buttons = view.findViewById(R.id.dialogButtons);
        noButton = view.findViewById(R.id.noButton);
        noButton.setOnClickListener(v -> dismiss());
        yesButton = view.findViewById(R.id.yesButton);

        setCancelable(cancelable);
        return view;
    }

    /**
     * Shows the button row with both buttons.
     */
    public void setTextButton(int noText, int yesText) {
        noButton.setText(noText);
        yesButton.setText(yesText);
        noButton.setVisibility(View.VISIBLE);
        buttons.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the button row with the yes button alone.
     */
    public void setTextButton(int yesText) {
        yesButton.setText(yesText);
        noButton.setVisibility(View.GONE);
        buttons.setVisibility(View.VISIBLE);
    }
}
