/*
 * Exercises UserStageManager against the test backend. It lists stages, saves a chosen grade and
 * reads it back. It checks that a grade the stage lacks is refused without changing the saved
 * choice, and it loads the grade tree for one school system. A second case empties the stored user
 * and expects the request to fail on the client with a missing-user message.
 */
package app.service;

import com.solrino.module_main.bean.SelectGradeBean;
import com.solrino.module_main.bean.StageSwitchItem;
import com.valrivel.lib_base.bean.BaseUserResponse;
import com.valrivel.lib_base.bean.CacheStageInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import java.util.concurrent.atomic.AtomicReference;

import com.valrivel.common.network.error.ResponseThrowable;
import io.reactivex.observers.TestObserver;
import observer.ResponseObserver;

import testsupport.CoreSession;
import util.SpUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserStageManagerTest extends BackendTest {

    /**
     * Builds a switch item in which only the stage and grade codes vary; eduYears is always "63".
     */
    private static StageSwitchItem item(String stageCode, String gradeCode) {
        StageSwitchItem item = new StageSwitchItem();
        item.stageCode = stageCode;
        item.gradeCode = gradeCode;
        item.eduYears = "63";
        return item;
    }

    @Test
    public void chosenGradeIsSavedOnTheServerAndReadBack() {
        CoreSession.logIn("parent01");
        UserStageManager stages = UserStageManager.getInstance();

        assertEquals(3, stages.getStageInfoList().blockingFirst().getData().size());
        assertTrue(stages.updateStage(item("0001", "0003")).blockingFirst().isSuccess());
        CacheStageInfoBean chosen = stages.getCacheStageInfo().blockingFirst().getData();
        assertEquals("0003", chosen.getGradeCode());
        // The cached info resolves grade code "0003" to its name.
        assertEquals("三年级", chosen.getGradeName());

        // A grade the stage does not have is refused and the choice stays.
        BaseUserResponse<String> refused = stages.updateStage(item("0002", "0001")).blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals("0003", stages.getCacheStageInfo().blockingFirst().getData().getGradeCode());

        // Delivered on the main thread: the stages of the 5-4 system (five primary grades).
        TestObserver<SelectGradeBean> grades = stages.getSelectGrade("54").test();
        // The wait's result is not asserted; if no value arrived, get(0) on the next line throws
        // instead.
        CoreSession.awaitMain(() -> grades.valueCount() > 0);
        assertEquals(3, grades.values().get(0).getData().size());
        assertEquals(5, grades.values().get(0).getData().get(0).getGradeList().size());
    }

    @Test
    public void withoutALoggedInUserNoRequestIsSent() {
        // An empty user_info means no user is logged in.
        SpUtils.putString("user_info", "");
        AtomicReference<ResponseThrowable> failure = new AtomicReference<>();
        UserStageManager.getInstance().getStageInfoList().subscribe(new ResponseObserver<Object>() {
            @Override
            public void onFailure(ResponseThrowable e) {
                failure.set(e);
            }
        });
        // The value is read right after subscribe, with no wait. The failure must therefore be
        // delivered during subscribe; otherwise get() is null and this line throws.
        assertEquals("缺少用户信息.", failure.get().getLocalMessage());
    }
}
