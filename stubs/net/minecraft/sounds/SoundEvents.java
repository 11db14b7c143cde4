// Stand-in for Minecraft's SoundEvents: the sounds Ender Codex plays.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * Sounds here are bare unregistered names, unlike Minecraft's registered SoundEvents.
     */
    public static final SoundEvent BOOK_PUT = new SoundEvent("item.book.put");
    public static final SoundEvent BOOK_PAGE_TURN = new SoundEvent("item.book.page_turn");
    public static final SoundEvent CHORUS_FRUIT_TELEPORT = new SoundEvent("item.chorus_fruit.teleport");
    public static final SoundEvent UI_BUTTON_CLICK = new SoundEvent("ui.button.click");

    private SoundEvents() {
    }
}
