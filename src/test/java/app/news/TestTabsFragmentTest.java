/*
 * Covers the tests screen, a ViewPager of quiz and exam pages held in a child fragment manager.
 * The first test starts from an intent with extra token and account values and expects the exam
 * tab selected, both pages filled, seen reports sent and marks cached. It then opens an exam's
 * subject marks and checks that the pages refill after switching to attendance and back. The
 * second test fills the quiz cache as one user and loads quizzes as another user whose answer must
 * leave the cache unchanged. It then points the request URL at a missing page to see the error
 * text.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanmedex.alfarabefollowapp.R;
import com.lanmedex.followapp_core.activity.ExamActivity;
import com.lanmedex.followapp_core.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.followapp.data.ApiUrls;
import app.student.ExamFragment;
import app.student.QuizFragment;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class TestTabsFragmentTest {
    /**
     * Reuses the attendance test's account id so that its seen helper and the cached User_ID
     * match.
     */
    static final String OMAR = AttendeeFragmentTest.OMAR;

    /** A page of the tests screen, found in that screen's own fragment manager. */
    static <T extends Fragment> T page(StartActivity activity, Class<T> type) {
        Fragment tests = activity.getSupportFragmentManager().findFragmentById(R.id.container_body);
        for (Fragment f : tests.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** An exam notification opens the tests on the exam tab; quiz and exams show and are reported seen,
     * the marks are cached, tapping an exam lists its subjects with maximum and mark, and both show again after attendance. */
    @Test
    public void examNotificationOpensTestsAndAnExamShowsItsMarks() throws Exception {
        Host.app();
        // These two extras make the start screen open the tests on a specific tab, which the
        // pager's current item of 1 confirms.
        Intent start = Host.signIn("omar", "omar123").putExtra("TOKEN_NUM", 4).putExtra("ACCOUNT_ID", OMAR);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, start).setup().get();
        assertTrue(Host.await(() -> Host.texts(activity.containerBody).containsAll(Arrays.asList("Math quiz: fractions", "Midterm exams"))));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // Waits for both pages' seen reports and for a cached mark row joining row id, subject,
        // maximum, mark and user id.
        assertTrue(Host.await(() -> AttendeeFragmentTest.seen("3", "141") && AttendeeFragmentTest.seen("4", "121")
                && Host.cache("SELECT RID, Name, HMark, Mark, User_ID FROM ___mark").contains("121 Science 100 92 " + OMAR)));
        ExamFragment exams = page(activity, ExamFragment.class);
        Host.pullToRefresh(exams.swipeRefresh, exams.recyclerView); // then one tap opens one screen
        Intent open = Host.tapOnce(activity, exams.recyclerView, 0);
        assertEquals(ExamActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is built into a real ExamActivity so that its list can be read.
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, open).setup().get();
        Host.await(() -> Host.texts(exam.examList).contains("Science"));
        // The list reads subject, maximum and mark for each subject in order, so two subjects give
        // six texts.
        assertEquals(Arrays.asList("Mathematics", "100", "87", "Science", "100", "92"), Host.texts(exam.examList));
        // tests, then attendance, then tests again: each opening shows its rows, not blank pages
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_attendee, 0);
        assertTrue(Host.await(() -> Host.texts(activity.containerBody).contains("Absent: after the break")));
        activity.navigationView.getMenu().performIdentifierAction(R.id.nav_quiz, 0);
        assertTrue(Host.await(() -> Host.texts(activity.containerBody).containsAll(Arrays.asList("Math quiz: fractions", "Midterm exams"))));
    }

    /** A quiz answer with an item lacking its date keeps the cached quizzes; a failed quiz request shows its message. */
    @Test
    public void quizErrorsKeepTheCacheAndAreShown() throws Exception {
        Host.app();
        StartActivity omars = Robolectric.buildActivity(StartActivity.class, Host.signIn("omar", "omar123")).setup().get();
        omars.navigationView.getMenu().performIdentifierAction(R.id.nav_quiz, 0);
        List<String> cached = Arrays.asList("Math quiz: fractions", "English quiz: spelling");
        // The first user's load fills the quiz table. Its two titles are the baseline that the
        // second user's answer must not disturb.
        assertTrue(Host.await(() -> Host.cache("SELECT Title FROM _quiz").equals(cached)));
        StartActivity linas = Robolectric.buildActivity(StartActivity.class, Host.signIn("lina", "lina456")).setup().get();
        linas.navigationView.getMenu().performIdentifierAction(R.id.nav_quiz, 0);
        assertTrue(Host.await(() -> page(linas, QuizFragment.class) != null));
        QuizFragment quiz = page(linas, QuizFragment.class);
        // Waits until the quiz request for the second user has been sent and the progress dialog
        // has closed, so its answer has been handled.
        assertTrue(Host.await(() -> Host.sent("GetRequest.php", "GUID", AccountFragmentTest.LINA, "Req_ID", "4") && !quiz.progressDialog.isShowing()));
        assertEquals(cached, Host.cache("SELECT Title FROM _quiz"));

        // getRequestUrl is a static field that all later code reads. Its value is saved here and
        // restored in finally, so the following tests still reach the working endpoint.
        String url = ApiUrls.getRequestUrl;
        ApiUrls.getRequestUrl = ApiUrls.url_prefix_img + "API/Missing.php"; // the server answers 404
        try {
            // Host.refresh fires the swipe refresh directly, which sends the quiz request to the
            // missing page.
            Host.refresh(quiz.swipeRefresh);
            // The error text is searched across every view in the window.
            assertTrue(Host.await(() -> Host.texts(linas.getWindow().getDecorView()).contains(linas.getString(R.string.error))));
        } finally {
            ApiUrls.getRequestUrl = url;
        }
    }
}
