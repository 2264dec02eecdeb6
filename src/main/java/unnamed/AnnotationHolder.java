/*
 * Groups fifteen empty marker annotation types. None declares members, @Retention or @Target, so
 * each defaults to class-file retention, stays invisible to runtime reflection and may annotate
 * most declarations.
 */
package unnamed;

public class AnnotationHolder {

    public @interface BindingMarker {
    }

    public @interface GroupMarker {
    }

    public @interface LayoutMarker {
    }

    public @interface ConfigMarker {
    }

    public @interface EventMarker {
    }

    public @interface DataMarker {
    }

    public @interface HandlerMarker {
    }

    public @interface AttrMarker {
    }

    public @interface JoinMarker {
    }

    public @interface ModeMarker {
    }

    public @interface OptionMarker {
    }

    public @interface NameMarker {
    }

    public @interface IndexMarker {
    }

    public @interface FlagMarker {
    }

    public @interface ValueMarker {
    }
}
