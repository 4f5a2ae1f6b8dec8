/*
 * Robolectric tests that drive EditText_Activity through its views. Results are read back from its
 * static fields: edit, face, color, size, alpha, Multiline_cb and fromshadowcolor. Because those
 * fields are static, each test sets edit's text itself after building the screen. The first test
 * walks the fonts, the bottom bar panels, the palette, the bold dialog, two seek bars and the
 * tick. The second checks that an empty text is refused and that cancel returns no result. The
 * third reopens a text with the same extras Editor_Activity sends.
 */
package inspirational.morning.wishesmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import inspirational.morning.wishesmaker.utils.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Text styling: the style controls change the text and the static style, and the tick hands it back. */
@RunWith(RobolectricTestRunner.class)
public class EditTextTest {

    @Test
    public void controlsStyleTheTextAndTheTickReturnsIt() {
        // setup runs create, start and resume, so the views and static fields exist before the
        // checks.
        EditText_Activity screen = Robolectric.buildActivity(EditText_Activity.class).setup().get();
        EditText_Activity.edit.setText("Good morning");

        screen.findViewById(R.id.fonts1).performClick();
        // A font tap sets the static face and applies it to the text.
        assertEquals(EditText_Activity.face, EditText_Activity.edit.getTypeface());

        ViewGroup bar = screen.findViewById(R.id.bottomNavigation);
        // The bar's cells are checked by index: 1 opens the colour panel, 2 the shadow panel, 0
        // the fonts panel.
        bar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.color_linear).getVisibility());
        RecyclerView palette = screen.findViewById(R.id.Color_recyclerview);
        // The RecyclerView is measured and laid out by hand so that it creates swatch views; at
        // 1080 × 300 at least four exist.
        palette.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        palette.layout(0, 0, 1080, 300);
        palette.getChildAt(3).findViewById(R.id.img_color).performClick();
        // Swatch 3 matches ColorPicker position 3, because the palette shows that same list.
        int picked = ColorPicker.getColors().get(3);
        assertEquals(picked, EditText_Activity.color);
        assertEquals(picked, EditText_Activity.edit.getCurrentTextColor());
        bar.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shadow_linear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.color_linear).getVisibility());
        // Opening the shadow panel sets this flag and hides the colour panel.
        assertTrue(EditText_Activity.fromshadowcolor);
        bar.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.Font_linear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.shadow_linear).getVisibility());

        screen.findViewById(R.id.Bold_Iv).performClick();
        // Choosing style1 in the dialog and confirming should give a bold typeface that also
        // becomes the static face.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.style1)).setChecked(true);
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(Typeface.BOLD, EditText_Activity.edit.getTypeface().getStyle());
        assertEquals(EditText_Activity.face, EditText_Activity.edit.getTypeface());

        ((SeekBar) screen.findViewById(R.id.Size_seekbar)).setProgress(40);
        assertEquals(40, EditText_Activity.size);
        ((SeekBar) screen.findViewById(R.id.mltilineseek)).setProgress(51);
        assertEquals(51, EditText_Activity.alpha);
        // The seek value 51 is stored as alpha, and the text view shows it as 51 / 255 = 0.2.
        assertEquals(0.2f, EditText_Activity.edit.getAlpha(), 0.001f);

        screen.findViewById(R.id.correctbtn).performClick();
        // The tick finishes with RESULT_OK, which onActivityResult in Editor_Activity requires.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void anEmptyTextIsRefusedWithAToast() {
        EditText_Activity screen = Robolectric.buildActivity(EditText_Activity.class).setup().get();
        EditText_Activity.edit.setText("");
        screen.findViewById(R.id.correctbtn).performClick();
        // An empty text shows a toast and keeps the screen open.
        assertEquals("Please enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.cancelbtn).performClick();
        // Cancel leaves RESULT_CANCELED, which the editor ignores.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
    }

    @Test
    public void aTextEditedAgainComesBackWithItsMultilineStyle() {
        // The same extras Editor_Activity sends when the selected text sticker is tapped again.
        Intent again = new Intent().putExtra("Msg", "Hello").putExtra("lineCount", 1).putExtra("isfrommulti", true);
        EditText_Activity screen = Robolectric.buildActivity(EditText_Activity.class, again).setup().get();
        // Runs the tasks queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", EditText_Activity.edit.getText().toString());
        assertTrue(EditText_Activity.Multiline_cb.isChecked());
        // Both buttons must be visible when the screen opens in multiline mode.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn2).getVisibility());
    }
}
