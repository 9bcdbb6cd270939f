package org.galrarel.services.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.Instant;
import java.util.List;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.ext.ParamConverter;
import org.galrarel.model.ContentKey;
import org.galrarel.model.Namespace;
import org.galrarel.model.Reference;
import org.junit.jupiter.api.Test;

/** The string forms of keys, namespaces, reference types and instants in paths and queries. */
class ParamConvertersTest {

    @Test
    void keysAndNamespacesJoinElementsByDotsAndEscapeDotsInside() {
        ParamConverter<ContentKey> key = new ContentKeyParamConverterProvider().getConverter(ContentKey.class, null, null);
        assertEquals(List.of("db", "a.b", "t"), key.fromString("db.a\u001Db.t").elements());
        assertEquals("db.a\u001Db.t", key.toString(new ContentKey(List.of("db", "a.b", "t"))));
        ParamConverter<Namespace> namespace = new NamespaceParamConverterProvider().getConverter(Namespace.class, null, null);
        assertEquals(List.of("x.y", "z"), namespace.fromString("x\u001Dy.z").elements());
        assertEquals("x\u001Dy.z", namespace.toString(new Namespace(List.of("x.y", "z"))));
        // A provider returns null for a type it does not handle, which lets JAX-RS try the other
        // registered providers.
        assertNull(new ContentKeyParamConverterProvider().getConverter(Namespace.class, null, null));
    }

    @Test
    void referenceTypesAndInstantsRejectOtherValues() {
        ParamConverter<Reference.Type> type = new ReferenceTypeParamConverterProvider()
                .getConverter(Reference.Type.class, null, null);
        assertEquals(Reference.Type.TAG, type.fromString("tag"));
        assertEquals("branch", type.toString(Reference.Type.BRANCH));
        // The upper-case enum name is refused; the lower-case form is the accepted spelling.
        assertThrows(BadRequestException.class, () -> type.fromString("BRANCH"));
        ParamConverter<Instant> instant = new InstantParamConverterProvider().getConverter(Instant.class, null, null);
        // Sixty seconds after the epoch, written in ISO-8601 UTC.
        assertEquals(Instant.ofEpochSecond(60), instant.fromString("1970-01-01T00:01:00Z"));
        assertThrows(BadRequestException.class, () -> instant.fromString("yesterday"));
    }
}
