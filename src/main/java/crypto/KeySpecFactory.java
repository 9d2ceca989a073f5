package crypto;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Names the key-store alias and builds the spec its key pair is generated with.
 */
public interface KeySpecFactory {
    String getAlias();

    AlgorithmParameterSpec createSpec();
}
