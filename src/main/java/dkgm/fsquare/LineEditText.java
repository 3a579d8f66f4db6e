package dkgm.fsquare;

import android.content.Context;
import android.widget.EditText;

// The one-line input box of the chat dialog.
public class LineEditText extends EditText {

	public LineEditText(Context context) {
		super(context);
	}
}
