/*
 * Crash screen opened by the CustomActivityOnCrash library. It shows the stack trace carried in
 * the launching intent. Its one button either restarts or closes the app, depending on the crash
 * config passed in the same intent.
 */
package com.zenredex.shulianyixia.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zenredex.shulianyixia.R;

/**
 * 捕获系统崩溃界面
 */
public class CustomErrorActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_error);

        TextView textView=findViewById(R.id.error_details);
        textView.setText(CustomActivityOnCrash.getStackTraceFromIntent(getIntent()));
        Button restartButton = findViewById(R.id.restart_button);
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());

        // Without a config, neither restartApplication nor closeApplication can be called, so the
        // screen closes at once.
        if (config == null) {
            finish();
            return;
        }

        // Restarting needs both the show flag and a target activity class. In every other case the
        // button closes the app and keeps its label from the layout.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            restartButton.setText(R.string.restart_app);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(CustomErrorActivity.this, config);

                }
            });
        } else {
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(CustomErrorActivity.this, config);
                }
            });

        }

    }
}
