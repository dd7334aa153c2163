// Stand-in for Forge 47's screen events (not Forge itself).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;

    public ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) {
            super(screen);
        }

        /**
         * Adds straight to the screen's widgets, unlike Forge, which passes the listener to a
         * callback the screen supplied.
         */
        public void addListener(GuiEventListener listener) {
            getScreen().widgets.add(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
