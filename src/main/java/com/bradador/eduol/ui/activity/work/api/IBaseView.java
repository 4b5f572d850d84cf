/*
 * Declares an interface with no methods, so implementing it costs nothing.
 */
package com.bradador.eduol.ui.activity.work.api;

public interface IBaseView {
}
