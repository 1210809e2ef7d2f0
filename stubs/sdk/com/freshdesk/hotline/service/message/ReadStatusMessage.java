// Stand-in for the Hotline chat SDK's ReadStatusMessage (outside service; not served here).
// It is only read from stored JSON and sent; nothing here looks at its fields.
package com.freshdesk.hotline.service.message;

public class ReadStatusMessage {
}
