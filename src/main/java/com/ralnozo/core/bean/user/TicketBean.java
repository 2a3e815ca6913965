package com.ralnozo.core.bean.user;

/**
 * The hardware ticket of /client/Hardware/getTicket. Only its service method names it; no caller reads a field of it yet.
 */
public class TicketBean {
}
