/*
 * Deprecated convenience setters on a subclass of m. Each one writes a given value, or four given
 * values in order, into the inherited fields m_2, j, k and l (typed g_2) or b, c, d and e (typed
 * e_2).
 */
package com.google.android.material.l;

/**
 * 已弃用：单独或批量设置父类 {@link m} 中各字段的便捷方法。
 */
@Deprecated
public class p extends m {

  @Deprecated
  public void A(g_2 value) {
    // A stores the same reference into all four g_2 fields, so afterwards they refer to one shared
    // object. z does the same for the four e_2 fields.
    this.m_2 = value;
    j = value;
    k = value;
    l = value;
  }

  @Deprecated
  public void B(g_2 value) {
    this.l = value;
  }

  @Deprecated
  public void C(e_2 value) {
    e = value;
  }

  @Deprecated
  public void D(e_2 value) {
    this.d = value;
  }

  @Deprecated
  public void E(e_2 first, e_2 second, e_2 third, e_2 fourth) {
    // Fields are assigned in argument order: first to b, second to c, third to d and fourth to e.
    // F follows the same pattern for m_2, j, k and l.
    this.b = first;
    this.c = second;
    this.d = third;
    e = fourth;
  }

  @Deprecated
  public void F(g_2 first, g_2 second, g_2 third, g_2 fourth) {
    this.m_2 = first;
    this.j = second;
    this.k = third;
    this.l = fourth;
  }

  @Deprecated
  public void G(g_2 value) {
    this.m_2 = value;
  }

  @Deprecated
  public void H(g_2 value) {
    this.k = value;
  }

  @Deprecated
  public void I(g_2 value) {
    this.j = value;
  }

  @Deprecated
  public void J(e_2 value) {
    this.b = value;
  }

  @Deprecated
  public void K(e_2 value) {
    this.c = value;
  }

  @Deprecated
  public void z(e_2 value) {
    this.b = value;
    c = value;
    d = value;
    e = value;
  }
}
