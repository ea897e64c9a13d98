/*
 * Checks how the manager maps an adapter key to a class name. Under env_mq and env_qz it appends
 * MQ or QZ to the ViewUtil facade's full class name. instantiateByClassName builds an object of
 * the facade type. An unknown environment or key gives null.
 */
package com.tencent.component.commonadapter.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The environment picks which adapter class is built for a key. */
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterManagerTest {

    /**
     * The full class name that the key ViewUtilAdapter resolves to; each environment's variant is
     * this name plus its suffix.
     */
    private static final String VIEW = "com.tencent.component.commonadapter.adapter.ViewUtil.ViewUtilAdapter";

    @After
    public void reset() {
        // The environment is static state, so it is cleared after each test.
        CommonAdapterManager.setEnv(null, null);
    }

    @Test
    public void environmentSelectsTheVariant() throws Exception {
        CommonAdapterManager.setEnv(RuntimeEnvironment.getApplication(), "env_mq");
        assertTrue(CommonAdapterManager.isMqEnv());
        // isMqEnv must hold once env_mq is set, and the env class name is then the base name plus
        // MQ.
        assertEquals(VIEW + "MQ", CommonAdapterManager.getEnvClassName("ViewUtilAdapter"));
        CommonAdapterManager.setEnv(RuntimeEnvironment.getApplication(), "env_qz");
        assertTrue(CommonAdapterManager.isQzEnv());
        assertEquals(VIEW + "QZ", CommonAdapterManager.getEnvClassName("ViewUtilAdapter"));
        // With env_qz set, building by key still gives an object of the facade type.
        assertTrue(CommonAdapterManager.instantiateByClassName("ViewUtilAdapter") instanceof ViewUtilAdapter);
    }

    @Test
    public void unknownKeyOrEnvironmentGivesNoClass() {
        // With env_other, even the known key has no environment class name.
        CommonAdapterManager.setEnv(null, "env_other");
        assertNull(CommonAdapterManager.getEnvClassName("ViewUtilAdapter"));
        // An unknown key has neither a plain class name nor an environment class name.
        assertNull(CommonAdapterManager.getClassName("NoSuchAdapter"));
        assertNull(CommonAdapterManager.getEnvClassName("NoSuchAdapter"));
    }
}
