package app.res;

/**
 * The resource holders under one name: AppResources.Layouts is Layouts, and so on. Each nested
 * class inherits the fields of its holder, so there is one set of values.
 */
public final class AppResources {
    private AppResources() {
    }

    public abstract static class Layouts extends app.res.Layouts {
    }

    public abstract static class Strings extends app.res.Strings {
    }

    public abstract static class Drawables extends app.res.Drawables {
    }

    public abstract static class RewardResourceIds extends app.res.RewardResourceIds {
    }

    public abstract static class RewardStringIds extends app.res.RewardStringIds {
    }
}
