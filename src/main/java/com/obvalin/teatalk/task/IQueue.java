package com.obvalin.teatalk.task;

/**
 * 任务队列接口
 */
interface IQueue {
}
