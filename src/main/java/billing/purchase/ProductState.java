/*
 * Mutable holder for an int level, a text label, an optional tag and an enabled flag, each with a
 * plain getter and setter.
 */
package billing.purchase;

public class ProductState {

    private int level;
    private String tag;
    private String label;
    private boolean enabled;

    /**
     * Leaves tag null, so getTag returns null until setTag is called.
     */
    public ProductState(int level, String label, boolean enabled) {
        this.level = level;
        this.label = label;
        this.enabled = enabled;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Full constructor; unlike the three-argument form, it also fills tag.
     */
    public ProductState(int level, String label, boolean enabled, String tag) {
        this.level = level;
        this.label = label;
        this.enabled = enabled;
        this.tag = tag;
    }
}
