/*
 * Checks that the component service's label is the template version the version check stored. With
 * no templates stored, the label is "{}". After fetchVersionTask posts on the "version.json" bus,
 * the label must equal the first element of the array the backend serves at that path. The
 * template store's memory and live data are emptied before and after each test.
 */
package component.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrivel.lib_base.bus.LiveBus;
import com.valrivel.lib_component.cache.VcmStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.template.TemplateRepository;
import server.Backend;
import testsupport.BackendTest;
import testsupport.CoreSession;
import ui.ScreenView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ComponentServiceImplTest extends BackendTest {

    /** The template store is a process-wide object: each test starts and ends without templates. */
    @Before
    @After
    public void noTemplates() {
        VcmStorage.INSTANCE.memory.clear();
        // Clearing only one of the two could leave a template that an earlier test loaded.
        VcmStorage.INSTANCE.liveData.clear();
    }

    @Test
    public void labelIsTheTemplateVersionStoredByTheVersionCheck() throws Exception {
        CoreSession.logIn("parent33");
        ScreenView service = (ScreenView) ARouter.getInstance().build("/route_module_component/service_component").navigation();
        // This is the label while nothing is stored.
        assertEquals("{}", service.getLabel());

        List<Object> versions = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the list collects every post while no screen
        // exists.
        LiveBus.get("version.json").observeForever(versions::add);
        TemplateRepository.fetchVersionTask();
        assertTrue(CoreSession.awaitMain(() -> !versions.isEmpty()));

        // The file is read straight from the backend, and only its first array element is kept.
        JsonObject served = JsonParser.parseString(new String(new URL(Backend.start().url()
                + "/apptemplate/YOUR_APP_CODE/version.json?v=1").openStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonArray().get(0).getAsJsonObject();
        // Both sides are compared as parsed JSON, so spacing and key order do not matter.
        assertEquals(served, JsonParser.parseString(service.getLabel()));
    }
}
