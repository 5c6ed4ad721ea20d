// Stand-in for Fresco's DecodeProducer, the producer that owns a progressive decoder.
package unnamed;

public final class DecoderHost {
}
