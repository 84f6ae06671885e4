package net.minecraft;

import java.util.function.Function;

/** Stand-in for Minecraft's stream codec: writes a value to a buffer and reads it back in the same order. */
public interface class_9139<B, V> {

    V decode(B buf);

    void encode(B buf, V value);

    /** The same wire format, mapped to another type. */
    default <O> class_9139<B, O> method_56432(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
        class_9139<B, V> wire = this;
        return new class_9139<>() {
            public O decode(B buf) {
                return to.apply(wire.decode(buf));
            }

            public void encode(B buf, O value) {
                wire.encode(buf, from.apply(value));
            }
        };
    }

    /** A value written as three fields, one codec each, in order. */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(
            class_9139<? super B, T1> codec1, Function<C, T1> get1,
            class_9139<? super B, T2> codec2, Function<C, T2> get2,
            class_9139<? super B, T3> codec3, Function<C, T3> get3,
            Function3<T1, T2, T3, C> make) {
        return new class_9139<>() {
            public C decode(B buf) {
                T1 first = codec1.decode(buf);
                T2 second = codec2.decode(buf);
                return make.apply(first, second, codec3.decode(buf));
            }

            public void encode(B buf, C value) {
                codec1.encode(buf, get1.apply(value));
                codec2.encode(buf, get2.apply(value));
                codec3.encode(buf, get3.apply(value));
            }
        };
    }

    interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
