// Stand-in for Minecraft's EntryListWidget (a vertical list of equal-height rows with a selected entry; no scrolling).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> extends class_339 implements class_4069 {
    /** Space between the top of the list and its first row. */
    private static final int TOP_PADDING = 4;
    protected final class_310 client;
    private final int itemHeight;
    private final List<E> children = new Entries();
    private E selected;
    private E focused;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, class_2561.method_43473());
        this.client = client;
        this.itemHeight = itemHeight;
    }

    @Override
    public final List<E> method_25396() {
        return this.children;
    }

    public E method_25334() {
        return this.selected;
    }

    public void method_25313(E entry) {
        this.selected = entry;
    }

    @Override
    public class_364 method_25399() {
        return this.focused;
    }

    public E method_25336() {
        return this.focused;
    }

    @Override
    public void setFocused(class_364 element) {
        this.focused = null;
        for (E entry : this.children) {
            if (entry == element) {
                this.focused = entry;
            }
        }
    }

    /** The x of the scroll bar, at the right edge of the list. */
    protected int method_65507() {
        return this.method_46426() + this.method_25368() - 6;
    }

    private int rowTop(int index) {
        // There is no scroll offset or header, while the game's row top also subtracts the scroll
        // amount.
        return this.getY() + TOP_PADDING + index * this.itemHeight;
    }

    private E entryAt(double mouseX, double mouseY) {
        // Any x inside the list counts, while the game's lookup also needs x within the row width.
        if (!super.method_25405(mouseX, mouseY) || mouseY < this.rowTop(0)) {
            return null;
        }
        int index = (int) ((mouseY - this.rowTop(0)) / this.itemHeight);
        return index < this.children.size() ? this.children.get(index) : null;
    }

    /** The list itself, then the rows that lie (at least partly) inside it, laid out and rendered. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        super.method_25394(context, mouseX, mouseY, deltaTicks);
        E hovered = this.entryAt(mouseX, mouseY);
        for (int i = 0; i < this.children.size(); i++) {
            int top = this.rowTop(i);
            if (top >= this.getY() + this.getHeight()) {
                break;
            }
            E entry = this.children.get(i);
            entry.method_25343(context, i, top, this.method_46426(), this.method_25368(), this.itemHeight - 4,
                    mouseX, mouseY, entry == hovered, deltaTicks);
        }
    }

    /** A click goes to the row under the mouse, which becomes the focused entry if it takes it. */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        E entry = this.entryAt(mouseX, mouseY);
        if (entry != null && entry.method_25402(mouseX, mouseY, button)) {
            this.setFocused(entry);
            return true;
        }
        return false;
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        class_350<E> list;

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                int mouseX, int mouseY, boolean hovered, float tickProgress);

        @Override
        public boolean method_25405(double mouseX, double mouseY) {
            return this.list != null && this.list.entryAt(mouseX, mouseY) == this;
        }
    }

    /** The rows; an entry added here belongs to this list, and a removed selected entry is deselected. */
    private final class Entries extends AbstractList<E> {
        private final List<E> entries = new ArrayList<>();

        @Override
        public E get(int index) {
            return this.entries.get(index);
        }

        @Override
        public int size() {
            return this.entries.size();
        }

        @Override
        public E set(int index, E entry) {
            entry.list = class_350.this;
            E old = this.entries.set(index, entry);
            this.forget(old);
            return old;
        }

        @Override
        public void add(int index, E entry) {
            entry.list = class_350.this;
            this.entries.add(index, entry);
        }

        @Override
        public E remove(int index) {
            E old = this.entries.remove(index);
            this.forget(old);
            return old;
        }

        private void forget(E old) {
            if (old == class_350.this.selected) {
                class_350.this.selected = null;
            }
            if (old == class_350.this.focused) {
                class_350.this.focused = null;
            }
        }
    }
}
