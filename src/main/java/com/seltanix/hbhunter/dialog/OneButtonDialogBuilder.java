package com.seltanix.hbhunter.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.util.HtmlTextUtil;

/**
 * Builds a dialog from dialog_one_button_layout with a title, an HTML description, an image, a
 * close area and at most one (negative) button.
 */
public class OneButtonDialogBuilder {
	
	private String negativeText;

	private View customView;

	private CharSequence message;
	private String title;
	private String description;

	/**
	 * When true, create() types the window as TYPE_SYSTEM_ALERT instead of an attached application
	 * dialog; the constructor always overwrites this default.
	 */
	private boolean systemAlert = true;

	private Bitmap image;

	private Context context;

	/**
	 * Package-private so NegativeClickListener can read it at click time rather than at create()
	 * time.
	 */
	DialogInterface.OnClickListener negativeListener;
	
	/**
	 * Creates an {@link OneButtonDialogBuilder} with the specified Context and and boolean to
	 * determine whether it's a system alert or not.
	 * 
	 * @param context
	 *            Context to use when displaying the dialog.
	 * @param isSystemAlert
	 *            'true' where it's a system alert dialog, 'false' otherwise.
	 */
	public OneButtonDialogBuilder(Context context, boolean isSystemAlert,
			String title, String description) {
		this.context = context;
		this.systemAlert = isSystemAlert;
		this.title = title;
		this.description = description;
	}

	/**
	 * Sets the image.
	 * 
	 * @param bitmap
	 *            bitmap.
	 * @return This {@link OneButtonDialogBuilder} object to allow for chaining of calls to set
	 *         methods.
	 */
	public OneButtonDialogBuilder setImage(Bitmap bitmap) {
		this.image = bitmap;
		return this;
	}

	/**
	 * Sets the message.
	 * 
	 * @param message
	 *            Message value.
	 * @return This {@link OneButtonDialogBuilder} object to allow for chaining of calls to set
	 *         methods.
	 */
	public OneButtonDialogBuilder setMessage(CharSequence message) {
		this.message = message;
		return this;
	}

	/**
	 * Set a listener to be invoked when the negative button is clicked.
	 * 
	 * @param text
	 *            Text (for the button label)
	 * @param listener
	 *            The {@link DialogInterface.OnClickListener} to use.
	 * @return This {@link OneButtonDialogBuilder} object to allow for chaining of calls to set
	 *         methods.
	 */
	public OneButtonDialogBuilder setNegativeButton(String text,
			DialogInterface.OnClickListener listener) {
		this.negativeText = text;
		negativeListener = listener;
		return this;
	}

	/**
	 * Creates an {@link ThemedDialog} with the arguments supplied to this builder.
	 * 
	 * @return The newly created dialog
	 */
	public ThemedDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ThemedDialog d = new ThemedDialog(context, R.style.Dialog);
		View layout = inflater.inflate(
				R.layout.dialog_one_button_layout, null);

		// The window type is set here, before the dialog is returned and shown.
		if (systemAlert) {
			d.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		} else {
			d.getWindow().setType(
					WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
		}

		d.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// title
		TextView tvTitle = (TextView) layout.findViewById(R.id.title);
		tvTitle.setText(title);

		TextView tvDescription = (TextView) layout
				.findViewById(R.id.description);
		HtmlTextUtil.setHtmlText(description, tvDescription);

		ImageView imgView = (ImageView) layout.findViewById(R.id.img);
		
		LinearLayout llClose = (LinearLayout) layout.findViewById(R.id.llClose);
		// The close area always dismisses, whether or not a negative listener was set.
		llClose.setOnClickListener(new DismissClickListener(this, d));
		
		// image
		imgView.setImageBitmap(image);

		// negative button
		if (negativeText != null) {
			// if no negative button text provided, hide the button
			Button negButton = ((Button) layout
					.findViewById(R.id.negativeButton));
			negButton.setText(negativeText);
			// With text but no listener the button is shown but a click does nothing.
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeClickListener(this, d));
			}
		} else {
			// Only null text hides the button; an empty string still shows an empty button.
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}
		
		// message or custom view
		if (message != null) {
			TextView txtView = (TextView) layout.findViewById(R.id.message);
			txtView.setText(message);
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content)).addView(
					customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}

		// Installs the filled-in layout as the dialog's whole content.
		d.setContentView(layout);
		return d;
	}
}
