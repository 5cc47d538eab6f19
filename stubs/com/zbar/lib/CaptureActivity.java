/*
 * Stand-in for the camera scanner (a device; no registry serves it): a text field and a button in
 * place of the camera. The button finishes with RESULT_OK and the text as the extra scan_result;
 * back finishes with RESULT_CANCELED, as any activity does.
 */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_RESULT = "scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setHint("扫描内容");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK,
                        new Intent().putExtra(EXTRA_SCAN_RESULT, input.getText().toString()));
                finish();
            }
        });
        layout.addView(input);
        layout.addView(done);
        setContentView(layout);
    }
}
