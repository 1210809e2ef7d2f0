// Stand-in for the vendored chat client's Conversation model (outside code, missing from the repo).
// It is only read from and written to JSON; nothing here looks at its fields.
package com.tordemex.konotor.model;

public class Conversation {
}
