/*
 * Static-only entry point whose six generic methods each pass their arguments unchanged to d1_2 or
 * c1_2 and return that result. It extends e1_2, and its private constructor blocks instantiation
 * from outside.
 */
package kotlin.collections;

import java.util.HashSet;
import java.util.Set;

import kotlin.Metadata;

@Metadata(
    mv = {1, 5, 1},
    k = 4,
    bv = {1, 0, 3},
    d1 = {"kotlin/collections/c1", "kotlin/collections/d1", "kotlin/collections/e1"},
    d2 = {}
)
public final class b1_2 extends e1_2 {
   private b1_2() {
   }

   @org.jetbrains.annotations.d_2
   public static <T> Set<T> q(@org.jetbrains.annotations.d_2 T... elements) {
      return d1_2.q(elements);
   }

   @org.jetbrains.annotations.d_2
   public static <T> Set<T> k() {
      return d1_2.k();
   }

   // Only this method forwards to c1_2 instead of d1_2, and it takes one element rather than
   // varargs.
   @org.jetbrains.annotations.d_2
   public static <T> Set<T> f(T element) {
      return c1_2.f(element);
   }

   @org.jetbrains.annotations.d_2
   public static <T> HashSet<T> m(@org.jetbrains.annotations.d_2 T... elements) {
      return d1_2.m(elements);
   }

   @org.jetbrains.annotations.d_2
   public static <T> Set<T> r(@org.jetbrains.annotations.d_2 Set<? extends T> set) {
      return d1_2.r(set);
   }

   @org.jetbrains.annotations.d_2
   public static <T> Set<T> u(@org.jetbrains.annotations.d_2 T... elements) {
      return d1_2.u(elements);
   }
}
