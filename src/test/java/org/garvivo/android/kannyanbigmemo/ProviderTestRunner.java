package org.garvivo.android.kannyanbigmemo;

import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric runner that creates the manifest's content providers at app start, as the host
 * does, so that androidx.startup joins ProcessLifecycleOwner to the app.
 */
public class ProviderTestRunner extends RobolectricTestRunner {

    public ProviderTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        // Only the Android sandbox exposes the test environment. Its type is loaded inside the
        // sandbox, so the setter is found by reflection.
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class)
                .invoke(environment, true);
        // The flag must be set before super.beforeTest, which starts the application and creates
        // its providers.
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
