package inspirational.morning.wishesmaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher screen: one entry each for creating a picture, the samples and the saved creations.
 */
public class Start_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        open(R.id.btn_create, Editor_Activity.class);
        open(R.id.btn_samples, Sample_Activity.class);
        open(R.id.btn_my_creations, MyCreation_Activity.class);
    }

    /**
     * Each button starts its screen with no extras and leaves this screen open underneath.
     */
    private void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(Start_Activity.this, screen)));
    }
}
