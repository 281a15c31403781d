/*
 * Declares an empty class with no fields or methods to call.
 */
package com.ssm.TrainServer.common.util;

public class StreamUtil {
}
