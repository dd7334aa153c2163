// Stand-in for Minecraft 1.20.1's client (not the game itself): the current screen and the game thread's tasks.
package net.minecraft.client;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.fml.ModLoader;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();
    public Screen screen;

    public static Minecraft m_91087_() {
        return instance;
    }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Fixed at 854 by 480, where the game uses the window's scaled size; Forge also posts a
        // Pre event first.
        screen.init(854, 480);
        ModLoader.post(new ScreenEvent.Init.Post(screen));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public boolean waitTask(long seconds) throws InterruptedException {
        Runnable task = tasks.poll(seconds, TimeUnit.SECONDS);
        if (task != null) task.run();
        return task != null;
    }
}
