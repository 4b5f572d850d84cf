package com.bradador.eduol.util;

/**
 * 通知界面刷新的事件
 */

public class RefreshResumeEvent {
}
