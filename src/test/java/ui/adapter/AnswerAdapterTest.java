/*
 * Checks in Robolectric that the answer list acts as a single choice. It shows two answers in a
 * plain activity, clicks radio buttons, and checks the views, the answers' checked flags and the
 * adapter's static selectedAnswerId.
 */
package ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import model.Answer;

@RunWith(RobolectricTestRunner.class)
public class AnswerAdapterTest {

    /**
     * Builds the content from the id, so each row can be told apart.
     */
    private static Answer answer(String id, boolean checked) {
        Answer answer = new Answer();
        answer.id = id;
        answer.content = "Answer " + id;
        answer.checked = checked;
        return answer;
    }

    private static RadioButton radio(RecyclerView list, int position) {
        // Finds the row by position, so that row must already be laid out.
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.rba);
    }

    /** One answer stays picked: an answer shown already checked gives way to a new pick, and a second tap on the pick keeps it. */
    @Test
    public void oneAnswerStaysPicked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Answer> answers = Arrays.asList(answer("1911", false), answer("1912", true));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new AnswerAdapter(activity, answers, true));
        activity.setContentView(list);
        // Idling the main looper lets the list lay out its rows before the first look-up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio(list, 1).isChecked());

        radio(list, 0).performClick();
        // Answer 1912, shown checked at first, must now be off in both the view and the model.
        assertFalse(radio(list, 1).isChecked() || answers.get(1).checked);
        // A second click on the current pick must keep it checked, unlike a toggle.
        radio(list, 0).performClick();
        assertTrue(radio(list, 0).isChecked() && answers.get(0).checked);
        assertEquals("1911", AnswerAdapter.selectedAnswerId);
    }
}
