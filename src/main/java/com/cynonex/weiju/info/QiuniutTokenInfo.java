/*
 * Answer type with no fields, so parsing into it keeps only its class.
 */
package com.cynonex.weiju.info;

public class QiuniutTokenInfo extends Info {
}
