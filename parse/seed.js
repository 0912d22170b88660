// Seeds the Parse server with the paid messages: a row for each object id in seed.json, in the
// class that names it, whose sound_file holds placeholder.wav. Rows already there are kept.
const fs = require('fs');
const config = require('./config.json');
const rows = require('./seed.json');

const clip = fs.readFileSync(__dirname + '/placeholder.wav');
const headers = { 'X-Parse-Application-Id': config.appId, 'X-Parse-Master-Key': config.masterKey };

async function seed() {
  for (const row of rows) {
    if ((await fetch(`${config.serverURL}/classes/${row.className}/${row.objectId}`, { headers })).ok) continue;
    const upload = await fetch(`${config.serverURL}/files/${row.file}`,
      { method: 'POST', headers: { ...headers, 'Content-Type': 'audio/mpeg' }, body: clip });
    if (!upload.ok) throw new Error(await upload.text());
    const file = await upload.json();
    const created = await fetch(`${config.serverURL}/classes/${row.className}`, {
      method: 'POST',
      headers: { ...headers, 'Content-Type': 'application/json' },
      body: JSON.stringify({ objectId: row.objectId, sound_file: { __type: 'File', name: file.name } }),
    });
    if (!created.ok) throw new Error(await created.text());
  }
  console.log(`seeded: ${rows.length} rows`);
}

seed().catch((e) => { console.error(e); process.exit(1); });
