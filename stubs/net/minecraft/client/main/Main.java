// Stand-in for Minecraft 1.20.1's start (not the game itself): loads the mod and shows the title screen, then
// prints the current screen and reads one command a line: click LABEL, type N TEXT, wait, quit.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Ignores args, which the game's main parses as launch options.
     */
    public static void main(String[] args) throws Exception {
        start();
        Minecraft mc = Minecraft.m_91087_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; ; ) {
            // Queued tasks run only here and in wait, so a screen that a task sets shows on the
            // next printout.
            mc.runTasks();
            System.out.println("== " + mc.screen.title + " ==");
            mc.screen.m_88315_(new GuiGraphics(), 0, 0, 0);
            if ((line = in.readLine()) == null || line.equals("quit")) return;
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("commands: click LABEL, type N TEXT, wait, quit (" + e + ")");
            }
        }
    }

    public static void start() throws Exception {
        ModLoader.load();
        Minecraft.m_91087_().m_91152_(new TitleScreen());
    }

    public static void command(String line) throws InterruptedException {
        String[] words = line.split(" ", 3);
        List<GuiEventListener> widgets = Minecraft.m_91087_().screen.widgets;
        switch (words[0]) {
            case "click" -> widgets.stream()
                    .filter(w -> w instanceof Button b && b.message.toString().equals(line.substring(6)))
                    .map(Button.class::cast).findFirst().orElseThrow().onPress();
            case "type" -> widgets.stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList()
                    .get(Integer.parseInt(words[1]) - 1).m_94144_(words.length > 2 ? words[2] : "");
            case "wait" -> {
                if (!Minecraft.m_91087_().waitTask(5)) System.out.println("nothing came in 5 seconds");
            }
            default -> throw new IllegalArgumentException(line);
        }
    }
}
