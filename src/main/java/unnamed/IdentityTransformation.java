package unnamed;

/**
 * Returns the resource unchanged. One stateless instance serves every type Z, so the cast never
 * fails.
 */
public class IdentityTransformation<Z> implements Options<Z, Z> {
    public static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @SuppressWarnings("unchecked")
    public static <Z> Options<Z, Z> get() {
        return (Options<Z, Z>) INSTANCE;
    }

    @Override
    public Resource2<Z> transform(Resource2<Z> resource2) {
        return resource2;
    }

    @Override
    public String getId() {
        return "";
    }
}
