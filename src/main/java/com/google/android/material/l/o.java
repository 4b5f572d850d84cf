package com.google.android.material.l;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A representation of a shape path using canvas operations.
 * 使用画布操作的一种形状路径的表示形式
 */
public class o {

  /**
   * The operations that occurred to this shape so far.
   * 到目前为止之前形状的所有图形操作。
   */
  private final List<f_2> i = new ArrayList<>();
  /**
   * All of the shadow operations of this path.
   * 所有阴影操作
   */
  private final List<h_2> j = new ArrayList<>();

  /** The x coordinate of the starting point in this path. */
  @Deprecated
  public float c;

  /** The y coordinate of the starting point in this path. */
  @Deprecated
  public float d;

  /** The x coordinate of the latest point in this path. */
  @Deprecated
  public float e;

  /** The y coordinate of the latest point in this path. */
  @Deprecated
  public float f;
  /** The angle to get from the previous point to the current point. */
  @Deprecated
  public float g;
  /**
   * The angle to get from the starting point to the end point (This is used to close the shadow
   * from the last to the first point).
   */
  @Deprecated
  public float h;

  /**
   * Resets the shape path to be empty with a beginning point at x, y.
   *
   * @param startX the starting (and ending) x coordinate in pixels
   * @param startY the starting (and ending) y coordinate in pixels
   */
  public o(float startX, float startY) {
    // The public constructor starts the path at (startX, startY) with the default start angle of
    // 270 degrees.
    n(startX, startY);
  }

  /**
   * Resets the shape path to be empty with a beginning point at x, y with direction of 'angle'.
   *
   * <p>Direction of angle (see {@link #p(float)}) with respect to the initial point
   * only matters for the first shadow operation added.
   *
   * @param startX the starting (and ending) x coordinate in pixels
   * @param startY the starting (and ending) y coordinate in pixels
   * @param angle start/end angle at start/end point with respect to the origin in degrees
   */
  public void o(float startX, float startY, float angle, float endAngle) {
    // Start and current point are set to the same place, so a new path begins with no length.
    t(startX);
    u(startY);
    r(startX);
    s(startY);
    p(angle);
    // The end angle is taken modulo 360. For example, n() passes 270 and 0, which gives an end
    // angle of 270.
    q((angle + endAngle) % 360);
    // Clearing both lists means earlier path and shadow operations never carry over into the reset
    // shape.
    i.clear();
    j.clear();
  }

  /**
   * Resets to an empty shape.
   */
  public void n(float startX, float startY) {
    // Resetting sets both the current angle and the end angle to 270 degrees.
    o(startX, startY, (float) a, 0);
  }

  /**
   * Adds a corner shadow at the current point so the shadow turns from the current angle to the
   * new angle. The oval is the current point itself, with zero width and height.
   */
  private void b(float angle) {
    // No shadow is added if the current angle and the new angle is the same.
    // 如果当前角度和新角度一样，则不会添加代表阴影的图形阴影操作对象
    if (f() == angle) {
      return;
    }

    // This will always allow the shadow to turn clockwise (in screen coordinate).
    float sweepAngle = (angle - f() + 360) % 360;
    // Draw nothing if more than half of the full circle will be drawn.
    // 如果要绘制的一半以上的完整圆圈，则不绘制任何内容。
    if (sweepAngle > b) {
      // The current angle is left unchanged here, so the next call still measures its sweep from
      // the old angle.
      return;
    }

    d_2 arcPath =
        new d_2(h(), i(), h(), i());
    arcPath.s(f());
    arcPath.t(sweepAngle);
    j.add(new b_2(arcPath));
    p(angle);
  }

  /**
   * The order matters: first turn the corner to startAngle, then add the shadow, then record
   * endAngle as the current angle for the next operation.
   */
  private void c(h_2 operation, float startAngle, float endAngle) {
    b(startAngle);
    j.add(operation);
    p(endAngle);
  }

  // region Getters and Setters
  private float f() {
    return g;
  }

  private float g() {
    return h;
  }

  private void p(float currentAngle) {
    this.g = currentAngle;
  }

  private void q(float endAngle) {
    this.h = endAngle;
  }

  private void r(float currentX) {
    this.e = currentX;
  }

  private void s(float currentY) {
    this.f = currentY;
  }

  private void t(float startX) {
    this.c = startX;
  }

  private void u(float startY) {
    this.d = startY;
  }

  float h() {
    return e;
  }

  float i() {
    return f;
  }

  float j() {
    return c;
  }

  float k() {
    return d;
  }
  // endregion

  /**
   * @param left The x coordinate of the left side of the oval bounds
   * @param top The y coordinate of the top of the oval bounds
   * @param right The x coordinate of the right side of the oval bounds
   * @param bottom The y coordinate of the bottom of the oval bounds
   * @param startAngle Start angle in degrees
   * @param endAngle Sweep angle in degrees
   */
  public void a(
      float left, float top, float right, float bottom, float startAngle, float endAngle) {
    // The arc is recorded with its bounds, start angle and sweep, so it can be replayed through
    // d().
    d_2 arcPath = new d_2(left, top, right, bottom);
    arcPath.s(startAngle);
    arcPath.t(endAngle);
    i.add(arcPath);

    b_2 arcShadowOperation = new b_2(arcPath);
    // This is the angle where the arc ends. For example, start 180 plus sweep 90 gives 270.
    float newStartShadowAngle = startAngle + endAngle;
    boolean drawShadowInOppositeDirection = endAngle < 0;
    // A negative sweep moves the shadow angles by 180 degrees. For example, start 0 with sweep -90
    // gives shadow angles 180 and 90.
    float shadowStartAngle =
        drawShadowInOppositeDirection ? (180 + startAngle) % 360 : startAngle;
    float shadowEndAngle =
        drawShadowInOppositeDirection ? (180 + newStartShadowAngle) % 360 : newStartShadowAngle;
    c(arcShadowOperation, shadowStartAngle, shadowEndAngle);

    double endAngleRadians = Math.toRadians(newStartShadowAngle);
    // The new current point is the arc end on the oval: centre plus half-size times cos or sin.
    // For bounds 0,0,100,100 with an end angle of 90, this gives (50, 100).
    r(
        ((right + left) * 0.5f) + (((right - left) / 2) * (float) Math.cos(endAngleRadians)));
    s(
        (bottom + top) * 0.5f + (((bottom - top) / 2) * (float) Math.sin(endAngleRadians)));
  }

  public void l(float x, float y) {
    e_2 operation = new e_2();
    operation.b = x;
    operation.c = y;

    // Add the line to the list of all operations.
    i.add(operation);

    // This captures the current point before r and s move it, so the shadow runs from the previous
    // point to (x, y).
    c_2 lineShadowOperation = new c_2(operation, h(),
        i());
    // The line shadow is drawn at the line angle plus 270. For a horizontal line, c() is 0, so
    // both angles are 270.
    c(lineShadowOperation, lineShadowOperation.c() + 270,
        lineShadowOperation.c() + 270);

    r(x);
    s(y);
  }

  /**
   * A quadratic curve adds no shadow operation; it only moves the current point to (toX, toY).
   */
  public void m(float controlX, float controlY, float toX, float toY) {
    g_2 operation = new g_2();
    operation.j(controlX);
    operation.k(controlY);
    operation.l(toX);
    operation.m(toY);

    // Add the quad curve to the list of all operations.
    i.add(operation);

    r(toX);
    s(toY);
  }

  // 将所有路径操作依次应用到 path
  public void d(Matrix transform, Path path) {
    // Operations are applied in insertion order, so the path follows the order of the calls above.
    for (int index = 0,
        size = i.size(); index < size; index++) {
      f_2 pathOperation = i.get(index);
      pathOperation.a(transform, path);
    }
  }

  // Given a set of ShadowOperations these functions shadow a given path.
  // 给定一组阴影操作，这些函数代表给定路径的阴影
  // 返回一个阴影操作对象
  @NonNull
  h_2 e(final Matrix transform) {

    // 转到结束角度，使阴影从最后一个点闭合到第一个点
    b(g());

    // The snapshot keeps shadow operations added after this call out of the returned operation.
    final List<h_2> operations = new ArrayList<>(j);

    return new h_2() {
      // 给予阴影绘制内容
      @Override
      public void a(
          Matrix transform2,
          com.google.android.material.shadow.ShadowRenderer shadowRenderer,
          int shadowElevation,
          Canvas canvas) {
        for (h_2 operation : operations) {
          // Every operation is drawn with the matrix passed to e.
          operation.a(transform, shadowRenderer, shadowElevation, canvas);
        }
      }
    };
  }

  /**
   * A path begins at the point {@code (startX, startY)} and then follows a sequence of
   * {@code PathOperations}.
   */
  public o() {
    n(0, 0);
  }

  /**
   * Operations that occur on the path that modify the underlying Path object.
   * 路径操作的抽象基类
   */
  public abstract static class f_2 {

    /**
     * A per-operation scratch matrix that holds the inverse transform on every call to a.
     */
    protected final Matrix a = new Matrix();

    public abstract void a(
        Matrix transform, Path path);
  }

  public static class e_2 extends f_2 {
    private float b;
    private float c;

    @Override
    public void a(@NonNull Matrix transform, @NonNull Path path) {
      // Transform the matrix allowing for the position on the canvas.
      Matrix inverse = this.a;
      // The path is mapped back into local coordinates, extended, and then mapped forward again,
      // so b and c are given in untransformed coordinates.
      transform.invert(inverse);
      path.transform(inverse);
      path.lineTo(b, c);
      path.transform(transform);
    }
  }

  public static class g_2 extends f_2 {

    @Deprecated
    public float b;
    @Deprecated
    public float c;
    @Deprecated
    public float d;
    @Deprecated
    public float e;

    @Override
    public void a(@NonNull Matrix transform, @NonNull Path path) {
      // Transform the matrix allowing for the position on the canvas.
      Matrix inverse = this.a;
      transform.invert(inverse);
      path.transform(inverse);
      path.quadTo(f(), g(), h(), i());
      path.transform(transform);
    }

    /// region Getters and Setters
    private float f() {
      return b;
    }

    private float g() {
      return c;
    }

    private float h() {
      return d;
    }

    private float i() {
      return e;
    }

    private void j(float controlX) {
      this.b = controlX;
    }

    private void k(float controlY) {
      this.c = controlY;
    }

    private void l(float endX) {
      this.d = endX;
    }

    private void m(float endY) {
      this.e = endY;
    }

    /// endregion
  }

  public static class d_2 extends f_2 {
    /**
     * One RectF is shared by all arcs. It is filled immediately before arcTo each time.
     */
    private static final RectF b = new RectF();
    // The bounds of the oval that contains the arc.
    @Deprecated
    public float c;
    @Deprecated
    public float d;
    @Deprecated
    public float e;
    @Deprecated
    public float f;

    // The angle to start this arc sweep.
    @Deprecated
    public float g;
    // The angle to go from the start to the end of the arc.
    @Deprecated
    public float h;

    /**
     * Bounds are stored as c=left, d=top, e=right, f=bottom.
     */
    public d_2(float left, float top, float right, float bottom) {
      q(left);
      u(top);
      r(right);
      p(bottom);
    }

    @Override
    public void a(@NonNull Matrix transform, @NonNull Path path) {
      // Transform the matrix allowing for the position on the canvas.
      Matrix inverse = this.a;
      transform.invert(inverse);
      path.transform(inverse);
      b.set(k(), o(), l(), j());
      // With forceMoveTo set to false, arcTo joins the arc to the current point with a line
      // instead of starting a new contour.
      path.arcTo(b, m(),
          n(), false);
      path.transform(transform);
    }

    // region Getters and Setters
    private float j() {
      return f;
    }

    private float k() {
      return c;
    }

    private float l() {
      return e;
    }

    private float m() {
      return g;
    }

    private float n() {
      return h;
    }

    private float o() {
      return d;
    }

    private void p(float bottom) {
      this.f = bottom;
    }

    private void q(float left) {
      this.c = left;
    }

    private void r(float right) {
      this.e = right;
    }

    private void s(float startAngle) {
      this.g = startAngle;
    }

    private void t(float sweepAngle) {
      this.h = sweepAngle;
    }

    private void u(float top) {
      this.d = top;
    }
  }

  /**
   * Base class used to shadow operations (such as arcs and lines).
   * 阴影操作的抽象基类，只关心操作执行后的效果，通过阴影渲染对象进行绘制（仍然是利用画布）
   */
  abstract static class h_2 {

    // 单位矩阵
    static final Matrix a = new Matrix();

    public abstract void a(
        Matrix transform,
        com.google.android.material.shadow.ShadowRenderer shadowRenderer,
        int shadowElevation,
        Canvas canvas);

    public final void b(
        com.google.android.material.shadow.ShadowRenderer shadowRenderer, int shadowElevation, Canvas canvas) {
      // Draws with the identity matrix a.
      a(a, shadowRenderer, shadowElevation, canvas);
    }
  }

  static class b_2 extends h_2 {

    private final d_2 b;

    public b_2(d_2 arcPath) {
      this.b = arcPath;
    }

    // 给定角度阴影绘制内容
    @Override
    public void a(
        Matrix transform,
        @NonNull com.google.android.material.shadow.ShadowRenderer shadowRenderer,
        int shadowElevation,
        @NonNull Canvas canvas) {
      float sweepAngle = b.n();
      float startAngle = b.m();
      // The rectangle is built in left, top, right, bottom order from the stored oval bounds.
      RectF rectF = new RectF(b.k(), b.o(), b.l(), b.j());
      shadowRenderer.a(
          canvas,
          transform, rectF, shadowElevation, startAngle, sweepAngle);
    }
  }

  static class c_2 extends h_2 {

    private final e_2 b;
    private final float c;
    private final float d;

    public c_2(e_2 operation, float startX, float startY) {
      this.b = operation;
      this.c = startX;
      this.d = startY;
    }

    @Override
    public void a(
        Matrix transform,
        @NonNull com.google.android.material.shadow.ShadowRenderer shadowRenderer,
        int shadowElevation,
        @NonNull Canvas canvas) {
      // The shadow is drawn as a rectangle along the x axis, as long as the line. It is then moved
      // to the start point and rotated by the line angle. For a line from (0,0) to (3,4), the
      // length is 5.
      float deltaY = b.c - d;
      float deltaX = b.b - c;
      RectF rectF = new RectF(0, 0, (float) Math.hypot(deltaY, deltaX), 0);
      Matrix copy = new Matrix(transform);
      copy.preTranslate(c, d);
      copy.preRotate(c());
      shadowRenderer.b(
          canvas,
          copy, rectF, shadowElevation);
    }

    /**
     * atan, unlike atan2, returns values between -90 and 90, so opposite directions give the same
     * angle. A vertical line gives ±Infinity, which becomes ±90. A line of zero length gives NaN.
     */
    float c() {
      return (float) Math.toDegrees(
          Math.atan(
              (b.c - d)
                  / (b.b - c)));
    }
  }

  // 默认起始角度（度）
  private static final float a = 270;
  // 半圆角度（度）
  protected static final float b = 180;
}
