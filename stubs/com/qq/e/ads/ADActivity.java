/*
 * Stand-in for the Tencent GDT ad SDK's landing page: the page a tapped ad opens over the app, a
 * plain grey "AD" page. The app's page below pauses while it shows and resumes when it closes.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ADActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("AD");
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.LTGRAY);
        setContentView(page);
    }
}
