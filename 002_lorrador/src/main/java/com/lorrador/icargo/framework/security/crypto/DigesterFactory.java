package com.lorrador.icargo.framework.security.crypto;

/**
 * Factory class for creating digester component.  This factory maintains a singleton
 * instance of itself; each call to getDigester creates a new digester.
 */
public final class DigesterFactory {
    /**
     * Created lazily on the first getInstance call. The synchronized getter ensures only one
     * instance is ever stored.
     */
    private static DigesterFactory digesterFactory;

    /**
     * Gives an instance of this factory.
     *
     * @return An instance of this factory.
     */
    public static synchronized DigesterFactory getInstance() {
        if (digesterFactory == null)
            digesterFactory = new DigesterFactory();

        return digesterFactory;
    }

    /**
     * Returns a new SHA-512 digester instance.
     *
     * @return A digester instance.
     */
    public Digester getDigester() {
        // Always SHA-512, whatever other algorithm constants Digester defines. A new digester is
        // returned on each call.
        return new PasswordDigester(Digester.ALG_SHA512);
    }
}
