-- Seed rows. Ids of new Configs rows come from ConfigIdSeq (ConfigIdSeq.nextval); it starts at 1000.

-- users for UserAccessDaoImpl: user 1 has role 10, user 2 has no role
INSERT INTO Users (userId, userName, dateModified) VALUES (1, 'admin', TIMESTAMP '2020-01-01 00:00:00');
INSERT INTO Users (userId, userName, dateModified) VALUES (2, 'norole', TIMESTAMP '2020-01-01 00:00:00');
INSERT INTO UserRoles (userId, roleId) VALUES (1, 10);

-- ==================== Config rows ====================
-- settings that every env shares ("default") and those of the env "dev" (config.properties)
INSERT INTO Configs (configId, key, value, env, configType, dateAdded, dateModified) VALUES (1, 'pod.dc.pairs', 'pod1:dev,dev2', 'default', 'SYSTEM', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
INSERT INTO Configs (configId, key, value, env, configType, dateAdded, dateModified) VALUES (2, 'aws.email.smtp.host', 'localhost', 'dev', 'SYSTEM', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
INSERT INTO Configs (configId, key, value, env, configType, dateAdded, dateModified) VALUES (3, 'aws.email.smtp.port', '3465', 'dev', 'SYSTEM', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
INSERT INTO Configs (configId, key, value, env, configType, dateAdded, dateModified) VALUES (4, 'statsd.dev.server', 'localhost:8125', 'dev', 'SYSTEM', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
INSERT INTO Configs (configId, key, value, env, configType, dateAdded, dateModified) VALUES (5, 'statsd.proxy.enabled', 'true', 'dev', 'SYSTEM', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
