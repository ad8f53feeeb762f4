-- Stand-in data for the Oracle database of the host (README: "Example"): sample rows for the
-- example's H2 database, loaded once with H2's RunScript. Passwords are stored as ICargoUser.digestPassword
-- gives them (SHA-512, Base64): ICOADMIN sysPass1 (system user), USER1 userPass1, USER2 userPass2,
-- DISUSR userPass3 (disabled from yesterday for 30 days), LDAPUSER (checked against LDAP);
-- and an open session of USER1, made by SessionIdGenerator.
INSERT INTO ADMUSRMST (CMPCOD, USRCOD, USRPWD, USRTYP, ACCDISFLG, ACCFRMDAT, ACCENDDAT, LOGFALCNT) VALUES
	('AV', 'ICOADMIN', 'DYb2yXlAG2heFu/gf1gLibOJS64QFIGqpMsCmAGsYvuFhMgVWhJiwWcB6qDVU5NGy2rU64Sb6OJd5yWJPcF3pg==', 'S', 'N', NULL, NULL, 0),
	('AV', 'USER1', 'jmYGiMNEKP4npc+/ZrgwkzOTt0bxQeHhOLNhqWKHzVAwAMgH5n0WgBZ9sjNTRCMkonbSBfqQIjm5dTdqc8PpiA==', 'N', 'N', NULL, NULL, 0),
	('LH', 'USER2', '8CRgg2qSIcw4JhiYwXnBuN3MWmMdMLhISSFc1qDlnG4GoOpn29747EwUckpqRB0+8DXnlhZDuSrSxo2fHHxpqA==', 'N', 'N', NULL, NULL, 0),
	('AV', 'DISUSR', 'mpMO+YRsSJ4cSi5cymsm2VjepI8osCvSbH2e+cGZdgMYd8EpNdN5lNCwgR2Cm/wN4I1XrEADsL0go+wkmIJueg==', 'N', 'Y', SYSDATE - 1, SYSDATE + 30, 0),
	('AV', 'LDAPUSER', 'HZ4gMk1dxG1KsI7EOjMJl81EKGLtRX+9NKGE9QUEl7/1MpG6SvlMzwEPff4UBwyCbB03v8bpkcIZC6MsCb/Txw==', 'N', 'N', NULL, NULL, 0);
INSERT INTO SHRSYSPAR (CMPCOD, PARCOD, PARVAL) VALUES
	('AV', 'framework.security.failurecheck', 'Y'),
	('AV', 'framework.security.failurecount', '3');
INSERT INTO ICGSESMST (CMPCOD, SESIDR) VALUES ('AV', 'oW4BLkmB%2FgOXqtGN3%2BslGv7MvC6UdUH41HQB%2B%2BoZUXo%3D');
