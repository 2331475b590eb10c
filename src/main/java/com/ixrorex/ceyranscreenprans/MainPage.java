/*
 * Builds a launcher screen whose only content is one button, set directly as the content view; a
 * click starts MainActivity and then finishes this activity.
 */
package com.ixrorex.ceyranscreenprans;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/** The launcher page: one button that opens the tap toy. */
public class MainPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Button start = new Button(this);
		start.setText(R.string.start);
		start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainPage.this, MainActivity.class));
				// Finishing drops this page from the back stack once the toy has been started.
				finish();
			}
		});
		setContentView(start);
	}
}
