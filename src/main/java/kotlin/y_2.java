/*
 * Holder with a private constructor whose single static method c forwards its initializer to z_2.c
 * and returns the w_2 result.
 */
package kotlin;

@Metadata(
    mv = {1, 5, 1},
    k = 4,
    bv = {1, 0, 3},
    d1 = {"kotlin/z", "kotlin/a0"},
    d2 = {}
)
public final class y_2 extends a0_2 {
   private y_2() {
   }

   @org.jetbrains.annotations.d_2
   public static <T> w_2<T> c(@org.jetbrains.annotations.d_2 w1.a_2<? extends T> initializer) {
      return z_2.c(initializer);
   }
}
