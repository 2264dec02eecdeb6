package unnamed;

/** Stands for the Geetest SDK's branding switch (not served): the support line is shown. */
public class BrandingSettings {
    public boolean isBrandingVisible() {
        return true;
    }
}
