/*
 * Checks the sync preload chain for a subject, using the stage stored for the user.
 * fetchLastLearnBookId loads a textbook's leaf catalog, reading progress and resources into the
 * sync database, then posts a refresh for that subject. Saving a catalog's progress updates the
 * server and the local copy, and a later preload resumes from the position saved on the server. A
 * subject without books has its catalog row removed.
 */
package app.sync;

import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.bean.Catalog;
import com.valrivel.lib_component.bean.RefreshItemEvent;
import com.valrivel.lib_component.cache.DatabaseHelper;
import com.valrivel.lib_component.cache.SyncCatalogs;
import com.valrivel.lib_component.cache.SyncDatabase;
import com.valrivel.lib_component.cache.SyncProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.CoreGroup;
import testsupport.CoreSession;
import util.JsonUtils;
import util.SpUtils;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SyncRepositoryTest extends BackendTest {

    @Test
    public void preloadChainStoresCatalogProgressAndResourcesThenSavedProgressWins() {
        CoreSession.logIn("parent06");
        // The selected stage is stored per user, under the key prefix followed by the account.
        SpUtils.putString("sp_user_stage_selected" + "parent06",
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0001\",\"termCode\":\"0001\"}");
        List<RefreshItemEvent> refresh = new ArrayList<>();
        LiveBus.get(RefreshItemEvent.class).observeForever(refresh::add);
        SyncDatabase db = DatabaseHelper.INSTANCE.getSyncDb();

        // No book read yet: the first textbook of the grade, its first leaf catalog.
        SyncRepository.fetchLastLearnBookId("02");
        assertTrue(CoreSession.awaitMain(() -> !refresh.isEmpty()));
        assertEquals("02", refresh.get(0).getSubjectCode());
        SyncCatalogs catalogs = db.getSyncCatalogsDao().queryAll("02").get(0);
        assertTrue(catalogs.getBookTags().contains("人教版"));
        // The leaf catalogs are kept as a JSON list in dataJsonEx.
        List<Catalog> leaves = JsonUtils.fromJson(catalogs.getDataJsonEx(), JsonUtils.getListType(Catalog.class));
        List<String> ids = new ArrayList<>();
        for (Catalog leaf : leaves) {
            ids.add(leaf.getId());
        }
        // Only leaves are kept, in book order. Unit 2's child 2-1 contributes its two leaves a and
        // b, while unit 3 has no children and appears itself.
        assertEquals("[m1a-u1-1, m1a-u1-2, m1a-u2-1-a, m1a-u2-1-b, m1a-u3]", ids.toString());
        SyncProgress progress = db.getSyncProgressDao().queryAll("02").get(0);
        assertEquals("book-math-1a", progress.getBookId());
        // With no saved progress, the first leaf becomes the starting catalog.
        assertEquals("m1a-u1-1", progress.getCatalogId());
        // Resources are fetched for the starting catalog.
        assertTrue(db.getSyncResDataDao().queryAll("02", "m1a-u1-1").get(0).getResData().contains("res-101"));

        // Saving a catalog's progress goes to the server first, then to the local copy.
        refresh.clear();
        SyncRepository.saveCatalogProgress("02", "book-math-1a", "m1a-u2-1-b", true);
        assertTrue(CoreSession.awaitMain(() -> !refresh.isEmpty()));
        // Server progress is keyed as account/book, and the last book as account/subject.
        assertEquals("m1a-u2-1-b", CoreGroup.get().progress.get("parent06/book-math-1a"));
        assertEquals("book-math-1a", CoreGroup.get().lastBooks.get("parent06/02"));
        assertEquals("m1a-u2-1-b", db.getSyncProgressDao().queryAll("02").get(0).getCatalogId());
        // Resources for the newly saved catalog are loaded as well.
        assertTrue(db.getSyncResDataDao().queryAll("02", "m1a-u2-1-b").get(0).getResData().contains("res-201"));

        // A fresh preload now starts from the book and catalog saved on the server.
        refresh.clear();
        // Deleting the local progress forces the next preload to use the position stored on the
        // server.
        db.getSyncProgressDao().deleteAll();
        SyncRepository.fetchLastLearnBookId("02");
        assertTrue(CoreSession.awaitMain(() -> !refresh.isEmpty()));
        assertEquals("m1a-u2-1-b", db.getSyncProgressDao().queryAll("02").get(0).getCatalogId());
    }

    @Test
    public void subjectWithoutBooksClearsItsCatalogAndRefreshes() {
        CoreSession.logIn("parent07");
        SpUtils.putString("sp_user_stage_selected" + "parent07",
                "{\"stageCode\":\"0001\",\"gradeCode\":\"0001\",\"termCode\":\"0001\"}");
        SyncDatabase db = DatabaseHelper.INSTANCE.getSyncDb();
        // A catalog row for subject "09" is inserted first, so that its removal can be seen.
        db.getSyncCatalogsDao().insert(new SyncCatalogs("09", "{}"));
        List<RefreshItemEvent> refresh = new ArrayList<>();
        LiveBus.get(RefreshItemEvent.class).observeForever(refresh::add);

        SyncRepository.fetchLastLearnBookId("09");
        assertTrue(CoreSession.awaitMain(() -> !refresh.isEmpty()));
        assertEquals("09", refresh.get(0).getSubjectCode());
        // With no books for the subject, the catalog row is deleted before the refresh is posted.
        assertTrue(db.getSyncCatalogsDao().queryAll("09").isEmpty());
    }
}
