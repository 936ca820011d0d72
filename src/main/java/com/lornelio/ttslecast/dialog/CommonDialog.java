/*
 * Shows a centred confirm dialog with a title, a message and either one button or a left/right
 * pair. A single static AlertDialog is shared by every instance and tied to the context that last
 * built it; it is rebuilt when another context asks, and it is set back to null on dismiss.
 * showCenterDialogDetailed inflates a new content view on each call and places it into that shared
 * dialog before showing it. Button taps go to the ButtonClickListener as 0 or 1. When the left
 * label equals the dial string, the buttons instead open the phone dialer or simply close.
 */
package com.lornelio.ttslecast.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornelio.ttslecast.R;

/**
 * Description:共同弹框(确定，取消)
 */
public class CommonDialog {
  /**
   * Shared by all instances. It is compared with dialogContext by reference to decide between
   * reusing and rebuilding.
   */
  private static AlertDialog dialog;
  private static Context dialogContext;


  /**
   * The click handlers call this without a null check, so setClickListener must be called before
   * the user can tap a button.
   */
  private ButtonClickListener clickListener = null;
  private Context context;


  public interface ButtonClickListener {
    void onClick(int btnType);
  }

  public CommonDialog(Context context) {
    this.context = context;
    // A new dialog is built when none exists or when this context is a different object from the
    // one that built the current dialog.
    if (dialog == null || dialogContext != context) {
      dialogContext = context;
      dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
      Window window = dialog.getWindow();
      window.setGravity(Gravity.CENTER);
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(attributes);

      // Clearing the static field on dismiss makes the next show or constructor build a fresh
      // dialog.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          CommonDialog.dialog = null;
        }
      });
    }
  }

  /**
   * 中间对话框，取消确定
   */
  public void showCenterDialog(String title, final String content, String right, final String left) {
    // An empty single-button text selects the two-button layout, and colour 0 keeps the layout's
    // default colours.
    showCenterDialogDetailed(title, content, right, left, "", 0, 0);
  }


  /**
   * 中间对话框，取消确定
   */
  public void showCenterDialogDetailed(String title, final String content, String right, final String left,
                                       String text, int rightTextColor, int leftTextColor) {

    View view = LayoutInflater.from(context).inflate(R.layout.dialog_center_comm_view, null);
    TextView tv_title = view.findViewById(R.id.tv_title);
    if (TextUtils.isEmpty(title)) {
      tv_title.setVisibility(View.GONE);
    } else {
      tv_title.setVisibility(View.VISIBLE);
      tv_title.setText(title);
    }
    TextView tv_content = view.findViewById(R.id.tv_content);
    if (TextUtils.isEmpty(content)) {
      tv_content.setVisibility(View.GONE);
    } else {
      tv_content.setVisibility(View.VISIBLE);
      tv_content.setText(content);
    }
    final LinearLayout ll_double = view.findViewById(R.id.ll_double);
    TextView tv_singer = view.findViewById(R.id.tv_singer);
    // Single-button mode: a non-empty text hides the button pair, and the lone button reports 0.
    if (!TextUtils.isEmpty(text)) {
      tv_singer.setText(text);
      tv_singer.setVisibility(View.VISIBLE);
      ll_double.setVisibility(View.GONE);
      tv_singer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickListener.onClick(0);
        }
      });
    } else {
      ll_double.setVisibility(View.VISIBLE);
      tv_singer.setVisibility(View.GONE);
    }
    TextView tv_left = view.findViewById(R.id.tv_left);
    TextView tv_right = view.findViewById(R.id.tv_right);
    if (!TextUtils.isEmpty(right)) {
      tv_right.setText(right);
    }
    // A colour of 0 means "keep the layout colour". Any other int, including negative ARGB values,
    // is applied.
    if (rightTextColor != 0) {
      tv_right.setTextColor(rightTextColor);
    }
    if (leftTextColor != 0) {
      tv_left.setTextColor(leftTextColor);
    }
    tv_right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In dial mode the right button only closes the dialog and skips the listener. Otherwise
        // it reports 0.
        if (left.equals(context.getString(R.string.dial))) {
          dialog.dismiss();
          dialog = null;
        } else {
          clickListener.onClick(0);
        }
      }
    });
    if (!TextUtils.isEmpty(left)) {
      tv_left.setText(left);
    }
    if (leftTextColor > 0) {
      tv_left.setTextColor(leftTextColor);
    }
    tv_left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // In dial mode the content text is used as the number. For example, content "12345" opens
        // the dialer with "tel:12345", and the dialog is then closed.
        if (left.equals(context.getString(R.string.dial))) {
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
          context.startActivity(intent);
          dialog.dismiss();
          dialog = null;
        } else {
          clickListener.onClick(1);
        }
      }
    });

    // Reuses the dialog only if it still exists for the same context; otherwise it builds one with
    // the constructor's window setup. setView replaces any earlier content view.
    if (dialog != null && dialogContext == context) {
      dialog.setView(view);
      dialog.show();
    } else {
      dialogContext = context;
      dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme).create();
      Window window = dialog.getWindow();
      window.setGravity(Gravity.CENTER);
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      window.setAttributes(attributes);

      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          CommonDialog.dialog = null;
        }
      });
      dialog.setView(view);
      dialog.show();
    }
  }

  /**
   * Does nothing when no dialog is open, because the dismiss listener has already cleared the
   * field.
   */
  public void dismissDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
  }


  public void setClickListener(ButtonClickListener clickListener) {
    this.clickListener = clickListener;
  }


}
