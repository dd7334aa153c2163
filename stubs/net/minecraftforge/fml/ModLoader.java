// Stand-in for Forge 47's mod loading and event bus (not Forge itself): in the folder of META-INF/mods.toml, constructs
// the @Mod classes and registers the static @SubscribeEvent methods of client @Mod.EventBusSubscriber classes.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModLoader {
    private static final List<Method> listeners = new ArrayList<>();

    public static void load() throws Exception {
        listeners.clear();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                    register(Class.forName(name, false, loader));
                }
            }
        }
    }

    private static void register(Class<?> type) throws Exception {
        if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
        // Forge also sorts subscribers by bus; here every client subscriber's static handlers
        // share one list.
        if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) return;
        for (Method method : type.getDeclaredMethods())
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
                listeners.add(method);
    }

    public static void post(Object event) {
        for (Method method : listeners) {
            // Dispatch goes by the first parameter's type alone, without the priorities and
            // cancellation of Forge's bus.
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(null, event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
