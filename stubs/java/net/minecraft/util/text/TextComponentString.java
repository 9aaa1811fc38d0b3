// Stand-in for Minecraft 1.12.1 (not the real class): only what the mod calls.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {

    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String toString() {
        // The game also prints siblings and style.
        return "TextComponent{text='" + text + "'}";
    }
}
