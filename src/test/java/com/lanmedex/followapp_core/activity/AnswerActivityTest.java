/*
 * Tests the answer screen reached from the voting list. For the open question it checks that the
 * answers load with voting enabled and that a pick made on one screen is not sent from a second
 * screen built later. It also checks that tapping an answer's text selects it exclusively, and
 * that voting sends the answer, checks its radio and disables any further choice. For the already
 * answered question it expects the stored answer checked and everything disabled.
 */
package com.lanmedex.followapp_core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;

import com.lanmedex.alfarabefollowapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.news.VotingFragment;
import app.news.VotingFragmentTest;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class AnswerActivityTest {
    static final String OMAR = "5f1c2a9e-0001-4a7b-9c3d-000000000101";

    /**
     * Finds the radio button of the row at a position. The row must be laid out; otherwise
     * findViewByPosition returns null and this throws.
     */
    static RadioButton radio(AnswerActivity a, int position) {
        return a.answersList.getLayoutManager().findViewByPosition(position).findViewById(R.id.rba);
    }

    /** An open question can be voted on once; an answered one shows its chosen answer with voting disabled. */
    @Test
    public void voteOnAnOpenQuestionAndShowAnAnsweredOne() throws Exception {
        Host.app();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        VotingFragment voting = VotingFragmentTest.open(start);
        Host.tap(voting.recyclerView, 0);
        // The intent started by the tap is built into a real AnswerActivity under the test's
        // control.
        AnswerActivity open = Robolectric.buildActivity(AnswerActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> Host.texts(open.answersList).equals(Arrays.asList("Tuesday", "Thursday")) && open.voteButton.isEnabled()));
        // Loading the answers sends a Voting.php request, matched by its path and the field pairs
        // that follow.
        assertTrue(Host.sent("Voting.php", "Req_ID", "3", "GUID", OMAR, "Question_ID", "191"));
        // a pick left behind on an earlier screen is not voted from a new one that shows none
        radio(open, 1).performClick();
        // A second screen built from the same intent has no selection. Voting from it must send no
        // vote, even though a radio was clicked on the first screen.
        AnswerActivity again = Robolectric.buildActivity(AnswerActivity.class, open.getIntent()).setup().get();
        assertTrue(Host.await(() -> Host.texts(again.answersList).size() == 2));
        again.voteButton.performClick();
        assertTrue(Host.await(() -> !again.progressDialog.isShowing()));
        // A vote would send Req_ID 2 with an answer id, so the absence of that request shows that
        // nothing was voted.
        assertFalse(Host.sent("Voting.php", "Req_ID", "2", "GUID", OMAR, "Question_ID", "191", "Answer_ID", "1912"));
        // a tap on an answer's text picks it as a tap on its button does
        View firstText = open.answersList.getLayoutManager().findViewByPosition(0).findViewById(R.id.textViewAnswer);
        // Tapping the text and then the second radio leaves the first radio unchecked, so the
        // choice stays single whichever view is tapped.
        firstText.performClick();
        radio(open, 1).performClick();
        assertFalse(radio(open, 0).isChecked());
        firstText.performClick();
        open.voteButton.performClick();
        // A vote sends two requests, one with the question and answer ids and one with the answer
        // id alone. It then checks the picked radio and disables the button.
        assertTrue(Host.await(() -> Host.sent("Voting.php", "Req_ID", "2", "GUID", OMAR, "Question_ID", "191", "Answer_ID", "1911")
                && Host.sent("Voting.php", "Req_ID", "1", "GUID", OMAR, "Answer_ID", "1911") && radio(open, 0).isChecked() && !open.voteButton.isEnabled()));
        // After voting the other radio stays unchecked and the radios no longer accept taps.
        assertFalse(radio(open, 1).isChecked() || radio(open, 0).isEnabled());

        // The second card is the question already answered; its stored choice is the second
        // answer.
        Host.tap(voting.recyclerView, 1);
        AnswerActivity answered = Robolectric.buildActivity(AnswerActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        assertTrue(Host.await(() -> Host.texts(answered.answersList).equals(Arrays.asList("Yes", "No")) && radio(answered, 1).isChecked()));
        assertFalse(answered.voteButton.isEnabled() || radio(answered, 0).isChecked() || radio(answered, 1).isEnabled());
    }
}
